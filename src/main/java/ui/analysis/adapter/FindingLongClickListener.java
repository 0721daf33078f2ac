/*
 * Handles a long press on a finding by logging a finding_exclude interaction and then passing the
 * finding to a callback. Kind 0 logs on the section detail screen with no extras. Any other kind
 * logs on the smart analysis screen with the section name.
 */
package ui.analysis.adapter;

import android.view.View;

import app.analysis.model.AnalysisFinding;
import model.FindingRow;
import app.analysis.ui.SectionDetailCallback;
import app.analysis.ui.SmartAnalysisCallback;

import app.events.EventLogger;
import app.events.Screen;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class FindingLongClickListener implements View.OnLongClickListener {

    /**
     * The roles of row and callback depend on kind. For kind 0, row is the SectionDetailCallback
     * and callback is the AnalysisFinding; otherwise row is a FindingRow and callback is a
     * SmartAnalysisCallback.
     */
    public final Object row;
    public final Object callback;
    public final int kind;

    public final EventLogger logger;

    public FindingLongClickListener(EventLogger logger, Object row, Object callback, int kind) {
        this.kind = kind;
        this.logger = logger;
        this.row = row;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.kind) {
            case 0:
                Screen screen = Screen.SECTION_DETAIL;
                java.util.Map emptyMap = MapsKt.emptyMap();
                this.logger.logInteraction("finding_exclude", emptyMap, screen);
                ((SectionDetailCallback) this.row).invoke((AnalysisFinding) this.callback);
                // Returning true consumes the long press, so no regular click follows it.
                return true;
            default:
                Screen screen2 = Screen.SMART_ANALYSIS;
                FindingRow model = (FindingRow) this.row;
                // The extra data maps "section" to the enum name of the finding's section.
                Map map = MapsKt.mapOf(TuplesKt.to("section", model.section.name()));
                this.logger.logInteraction("finding_exclude", map, screen2);
                ((SmartAnalysisCallback) this.callback).invoke(model.finding);
                return true;
        }
    }
}
