/*
 * Holds three booleans plus an int kind, and the kind decides how an instance hashes.
 */
package config;

import java.util.Objects;

public final class ConfigFlags {
    public final boolean cacheable;
    public final boolean persistent;
    public final boolean shared;
    public final int kind;

    public ConfigFlags(boolean cacheable, boolean shared, boolean persistent, int kind) {
        this.kind = kind;
        this.cacheable = cacheable;
        this.shared = shared;
        this.persistent = persistent;
    }

    @Override
    public int hashCode() {
        // Only kind 1 hashes by the three booleans, so two kind-1 instances with equal flags get
        // equal hashes. Any other kind uses the identity hash. equals is not overridden, so
        // equality stays identity for every kind.
        switch (this.kind) {
            case 1: {
                return Objects.hash(new Object[]{Boolean.valueOf(this.cacheable), Boolean.valueOf(this.shared), Boolean.valueOf(this.persistent)});
            }
            default: {
                return super.hashCode();
            }
        }
    }
}
