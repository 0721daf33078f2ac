// Shim: o.X_2 = androidx.activity's edge-to-edge helper (obfuscated name); k = window.setNavigationBarContrastEnforced(false), API 29+
package o;

public final class X_2 {
    private X_2() {
    }

    public static void k(android.view.Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
