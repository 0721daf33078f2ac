package config;

public final class ConfigRecord {
    public final ConfigFlags flags;
    public final int level;
    public final double maxScale;
    public final double minScale;
    public final ResourceResolver resolver;
    public final long timestamp;

    /**
     * Argument order differs from field order, with minScale before maxScale; values are stored as
     * given without range checks.
     */
    public ConfigRecord(long timestamp, ResourceResolver resourceResolver, ConfigFlags configFlags, double minScale, double maxScale, int level) {
        this.timestamp = timestamp;
        this.resolver = resourceResolver;
        this.flags = configFlags;
        this.minScale = minScale;
        this.maxScale = maxScale;
        this.level = level;
    }
}
