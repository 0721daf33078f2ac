/*
 * Each invoke performs a fresh lookup and keeps no result, so a caller that needs one shared
 * instance must hold on to the returned value itself.
 */
package app.analysis.ui;

import app.analysis.AppPickerViewModel;
import app.events.EventLogger;
import app.di.KoinLookup;
import app.util.FragmentExtensions;

import com.teldavo.appinspector.ui.analysis.fragment.AppPickerFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Supplier for AppPickerFragment. Kind 0 resolves EventLogger from Koin, and any other kind
 * obtains AppPickerViewModel for this fragment through FragmentExtensions.resolveViewModel.
 */
public final class AppPickerViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final AppPickerFragment fragment;

    public AppPickerViewModelProvider(AppPickerFragment appPickerFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = appPickerFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Koin resolution with no qualifier and no parameters; it throws when no
                // EventLogger definition is registered.
                return KoinLookup.getKoin(this.fragment).resolve(null, Reflection.getOrCreateKotlinClass(EventLogger.class), null);
            default:
                KClass modelClass = Reflection.getOrCreateKotlinClass(AppPickerViewModel.class);
                // The KClass is rebuilt on every call, and the fragment itself is the owner handed
                // to resolveViewModel.
                return FragmentExtensions.resolveViewModel(this.fragment, modelClass);
        }
    }
}
