// Shim: ui.viewbinding.BindingAdapters = androidx.viewbinding.ViewBindings (findChildViewById) (obfuscated name)
package ui.viewbinding;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static <T extends android.view.View> T findChildViewById(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
