// Shim: common.HashUtils = R8-outlined Kotlin helper (int hash step of data classes)
package common;

public final class HashUtils {
    private HashUtils() {
    }

    /** (hash + Integer.hashCode(value)) * multiplier. */
    public static int hashInt(int value, int hash, int multiplier) {
        return app.ads2.IntUtils.hashInt(value, hash, multiplier);
    }
}
