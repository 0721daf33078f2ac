package app.analysis.ui;

import app.analysis.InstalledAppsViewModel;
import app.events.EventLogger;
import app.di.KoinLookup;
import app.util.FragmentExtensions;

import com.teldavo.appinspector.ui.analysis.fragment.ExcludedAppsFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

/**
 * Supplier for ExcludedAppsFragment. Kind 0 resolves EventLogger from Koin, and any other kind
 * obtains InstalledAppsViewModel for this fragment through FragmentExtensions.resolveViewModel.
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
                return KoinLookup.getKoin(this.fragment).resolve(null, Reflection.getOrCreateKotlinClass(EventLogger.class), null);
            default:
                KClass modelClass = Reflection.getOrCreateKotlinClass(InstalledAppsViewModel.class);
                return FragmentExtensions.resolveViewModel(this.fragment, modelClass);
        }
    }
}
