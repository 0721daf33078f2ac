/*
 * Holds one parsed configuration: a timestamp, a ResourceResolver, ConfigFlags, a capacity, a
 * reduction factor and an interval in seconds. All fields are public and final, so consumers read
 * them directly and a changed setting needs a new record.
 */
package config;

public final class ConfigRecord {
    public final ConfigFlags flags;
    public final int intervalSeconds;
    public final double reductionFactor;
    public final double maxCapacity;
    public final ResourceResolver resolver;
    public final long timestamp;

    /**
     * Argument order differs from field order; values are stored as given without range checks.
     */
    public ConfigRecord(long timestamp, ResourceResolver resourceResolver, ConfigFlags configFlags, double maxCapacity, double reductionFactor, int intervalSeconds) {
        this.timestamp = timestamp;
        this.resolver = resourceResolver;
        this.flags = configFlags;
        this.maxCapacity = maxCapacity;
        this.reductionFactor = reductionFactor;
        this.intervalSeconds = intervalSeconds;
    }
}
