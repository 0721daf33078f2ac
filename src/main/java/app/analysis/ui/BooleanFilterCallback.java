/*
 * Takes a Boolean and saves a copy of the fragment's current ReportConfig with one of its first
 * two flags replaced, kind picking which flag.
 */
package app.analysis.ui;

import com.teldavo.appinspector.ui.analysis.fragment.AnalysisFiltersFragment;
import app.analysis.model.ReportConfig;
import kotlin.Unit;
import r6.l_2;

/** @noinspection rawtypes, unchecked*/
public final class BooleanFilterCallback implements l_2 {
    public final AnalysisFiltersFragment fragment;
    /**
     * 0 sets the first flag; any other value sets the second.
     */
    public final int kind;

    public BooleanFilterCallback(AnalysisFiltersFragment analysisFiltersFragment, int i) {
        this.kind = i;
        this.fragment = analysisFiltersFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                z = ((Boolean) obj).booleanValue();
                AnalysisFiltersFragment analysisFiltersFragment = this.fragment;
                // Mask 1022 is binary 1111111110, with only bit 0 clear, so under Kotlin's
                // copy$default convention only the first argument, z, replaces a field and every
                // other field keeps config's value.
                analysisFiltersFragment.saveConfig(ReportConfig.copy$default(analysisFiltersFragment.config, z, false, null, 0L, 0L, 0L, 0, 0, null, 1022));
                break;
            default:
                z = ((Boolean) obj).booleanValue();
                AnalysisFiltersFragment analysisFiltersFragment2 = this.fragment;
                // Mask 1021 is binary 1111111101, clearing only bit 1, so here only the second
                // argument, z, is applied.
                analysisFiltersFragment2.saveConfig(ReportConfig.copy$default(analysisFiltersFragment2.config, false, z, null, 0L, 0L, 0L, 0, 0, null, 1021));
                break;
        }
        return Unit.INSTANCE;
    }
}
