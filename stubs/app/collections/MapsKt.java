// Shim: app.collections.MapsKt = kotlin.collections.MapsKt (mapCapacity) (obfuscated name)
package app.collections;

public final class MapsKt {
    private MapsKt() {
    }

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
