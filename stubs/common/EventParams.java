// Shim: common.EventParams = kotlin.collections.MapsKt (of = mapOf(key to value)) (obfuscated name)
package common;

public final class EventParams {
    private EventParams() {
    }

    public static java.util.Map of(String key, Object value) {
        return kotlin.collections.MapsKt.mapOf(new kotlin.Pair(key, value));
    }
}
