// Shim: app.views.BindingAdapters = androidx.viewbinding.ViewBindings (findChildViewById) (obfuscated name)
package app.views;

public final class BindingAdapters {
    private BindingAdapters() {
    }

    public static <T extends android.view.View> T findChildViewById(android.view.View rootView, int id) {
        return androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
    }
}
