/*
 * Zero-argument supplier tied to an AnalysisFiltersFragment that resolves a dependency from the
 * fragment's Koin container on each call: kind 0 yields AnalysisSettingsStore and any other kind
 * yields EventLogger.
 */
package app.analysis.ui;

import app.events.EventLogger;
import app.di.KoinLookup;
import app.analysis2.AnalysisSettingsStore;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class AnalysisViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final AnalysisFiltersFragment fragment;

    public AnalysisViewModelProvider(AnalysisFiltersFragment analysisFiltersFragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = analysisFiltersFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The lookup runs at invoke time, not at construction, so the fragment's Koin
                // container must be reachable when this is first called.
                return KoinLookup.getKoin(this.fragment).resolve(null, Reflection.getOrCreateKotlinClass(AnalysisSettingsStore.class), null);
            default:
                return KoinLookup.getKoin(this.fragment).resolve(null, Reflection.getOrCreateKotlinClass(EventLogger.class), null);
        }
    }
}
