// Shim: D1.B_2 = androidx.viewbinding.ViewBindings (l = findChildViewById) (obfuscated name)
package D1;

public final class B_2 {
    private B_2() {
    }

    public static <T extends android.view.View> T l(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
