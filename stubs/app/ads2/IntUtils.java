// Shim: app.ads2.IntUtils = R8-outlined Kotlin helpers (int hash steps, small maps)
package app.ads2;

public final class IntUtils {
    private IntUtils() {
    }

    /** mapOf(key to value), a one-entry event parameter map. */
    public static java.util.Map mapOf(String key, Object value) {
        return kotlin.collections.MapsKt.mapOf(kotlin.TuplesKt.to(key, value));
    }

    /** mapOf(key to value), a one-entry event parameter map (file viewer). */
    public static java.util.Map paramsOf(String key, Object value) {
        return mapOf(key, value);
    }

    /** (hash + Integer.hashCode(value)) * multiplier, one step of a data class's hashCode. */
    public static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    // Analysis models and adapters.
    /** (hash + value) * multiplier, one step of a data class's hashCode. */
    public static int hashWithInt(int value, int hash, int multiplier) {
        return hashInt(value, hash, multiplier);
    }

    /** mapOf(key to value), a one-entry event parameter map. */
    public static java.util.Map singletonMap(String key, Object value) {
        return mapOf(key, value);
    }
}
