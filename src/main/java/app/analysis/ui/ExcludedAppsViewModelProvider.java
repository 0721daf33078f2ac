/*
 * Each call resolves afresh from the fragment's own Koin scope: kind 0 an EventLogger, and any
 * other kind an ExcludedAppsViewModel tied to the fragment's ViewModelStore.
 */
package app.analysis.ui;

import app.analysis.ExcludedAppsViewModel;
import app.events.EventLogger;

import com.teldavo.appinspector.ui.analysis.fragment.ExcludedAppsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Supplier for ExcludedAppsFragment. Kind 0 resolves EventLogger from Koin, and any other kind
 * obtains ExcludedAppsViewModel for this fragment through FragmentExtensions.resolveViewModel.
 */
public final class ExcludedAppsViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final ExcludedAppsFragment fragment;

    public ExcludedAppsViewModelProvider(ExcludedAppsFragment excludedAppsFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = excludedAppsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Koin get on the fragment's scope with no qualifier or parameters; it throws when
                // no EventLogger definition can be reached from that scope.
                return org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment).get(Reflection.getOrCreateKotlinClass(EventLogger.class), null, null);
            default:
                KClass modelClass = Reflection.getOrCreateKotlinClass(ExcludedAppsViewModel.class);
                // The view model is created in the fragment's own ViewModelStore with its default
                // creation extras, so it lives as long as that store and repeated calls return the
                // same instance; qualifier, key and parameters are all null.
                return org.koin.androidx.viewmodel.GetViewModelKt.resolveViewModel(modelClass, this.fragment.getViewModelStore(), null, this.fragment.getDefaultViewModelCreationExtras(), null, org.koin.android.ext.android.AndroidKoinScopeExtKt.getKoinScope(this.fragment), null);
        }
    }
}
