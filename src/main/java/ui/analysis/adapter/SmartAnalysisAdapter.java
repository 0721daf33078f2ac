/*
 * Feeds the smart analysis list, which mixes a summary, section headers, findings, see-all links,
 * tips and a usage access gate. getItemViewType maps each row class to a number, and
 * onCreateViewHolder inflates the layout and holder for that number. onBindViewHolder checks the
 * row class again and casts the holder, so all three methods must change together. Clicks are
 * wired on each bind through trackClick with the smart analysis screen: Dispatcher handles the
 * plain actions, and ActionClickListener or FindingLongClickListener handle row-specific ones. A
 * row of any other class throws NoWhenBranchMatchedException in both getItemViewType and
 * onBindViewHolder.
 */
package ui.analysis.adapter;

import com.teldavo.appinspector.R;
import regex.FindingActionListener;
import regex.Dispatcher;

import app.analysis.model.AnalysisFinding;
import model.FindingRow;
import model.GateRow;
import app.analysis.model.ReportDelta;
import model.SectionHeaderRow;
import model.SeeAllRow;
import model.SmartAnalysisRow;
import model.SummaryRow;
import model.TipRow;

import app.analysis.ui.SmartAnalysisAction;
import app.analysis.ui.SmartAnalysisCallback;

import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import app.events.EventLogger;
import app.events.Screen;

import app.imageview.AppUtils;

import app.helper.ComponentHelper;
import helper.SeeAllBinding;

import hpoa.client.FabVisibilityHelper;

import summarybinding.AnalysisSummaryBinding;
import rowbinding.FindingRowBinding;
import gatebinding.GateRowBinding;
import binding.SectionDetailBinding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.teldavo.appinspector.ui.analysis.model.AnalysisSectionType;

import kotlin.jvm.internal.Intrinsics;

public final class SmartAnalysisAdapter extends ListAdapter<SmartAnalysisRow, RecyclerView.ViewHolder> {

    /**
     * Scope in which finding-row app icons are loaded.
     */
    public final LifecycleCoroutineScopeImpl iconScope;
    public final SmartAnalysisAction onGateClick;
    public final EventLogger logger;
    public final SmartAnalysisAction onRunAnalysis;
    public final FindingActionListener onFindingClick;
    public final SmartAnalysisCallback onFindingLongClick;
    public final SmartAnalysisAction onScoreInfo;
    public final SmartAnalysisCallback onSectionClick;
    public final SmartAnalysisCallback onSeeAll;

    /**
     * One diff callback shared by every instance of the adapter.
     */
    public static final InspectorDiffCallback DIFF_CALLBACK = new InspectorDiffCallback(3);

    /**
     * Parameters arrive in a different order from the fields: section click, finding click, gate,
     * run analysis, score info, see all, finding long click, icon scope, logger. Several share a
     * type, so swapping two at a call site still compiles but silently crosses their handlers.
     */
    public SmartAnalysisAdapter(
        SmartAnalysisCallback smartAnalysisCallback,
        FindingActionListener findingActionListener,
        SmartAnalysisAction smartAnalysisAction,
        SmartAnalysisAction smartAnalysisAction2,
        SmartAnalysisAction smartAnalysisAction3,
        SmartAnalysisCallback smartAnalysisCallback2,
        SmartAnalysisCallback smartAnalysisCallback3,
        LifecycleCoroutineScopeImpl lifecycleCoroutineScopeImpl, EventLogger eventLogger) {
        super(DIFF_CALLBACK);
        this.onSectionClick = smartAnalysisCallback;
        this.onFindingClick = findingActionListener;
        this.onGateClick = smartAnalysisAction;
        this.onRunAnalysis = smartAnalysisAction2;
        this.onScoreInfo = smartAnalysisAction3;
        this.onSeeAll = smartAnalysisCallback2;
        this.onFindingLongClick = smartAnalysisCallback3;
        this.iconScope = lifecycleCoroutineScopeImpl;
        this.logger = eventLogger;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder was created for getItemViewType at this position, which lets each branch cast
        // it; a mismatch would fail with ClassCastException.
        SmartAnalysisRow item = getItem(i);
        if (item instanceof SummaryRow) {
            AnalysisSummaryViewHolder analysisSummaryViewHolder = (AnalysisSummaryViewHolder) viewHolder;
            SummaryRow row = (SummaryRow) item;
            EventLogger logger = this.logger;
            SmartAnalysisAction runAnalysis = this.onRunAnalysis;
            SmartAnalysisAction onScoreInfo = this.onScoreInfo;
            AnalysisSummaryBinding binding = analysisSummaryViewHolder.binding;
            Context context = ((LinearLayout) binding.root).getContext();
            ((TextView) binding.scoreText).setText(String.valueOf(row.score));
            ((TextView) binding.summaryText).setText(context.getString(R.string.analysis_summary, row.appCount));
            // Without a delta, the detail line holds only the last scan text. A scoreDelta of 5
            // gives the up string with 5, -3 gives the down string with 3 because the value is
            // negated, and 0 gives the same-score string.
            ReportDelta delta = row.delta;
            String delta2 = null;
            if (delta != null) {
                int change = delta.scoreDelta;
                if (change > 0) {
                    delta2 = context.getString(R.string.analysis_delta_up, Integer.valueOf(change));
                } else if (change < 0) {
                    delta2 = context.getString(R.string.analysis_delta_down, Integer.valueOf(-change));
                } else {
                    delta2 = context.getString(R.string.analysis_delta_same);
                }
            }
            // The last scan text takes the formatted timestamp. When a delta string exists, it is
            // placed in front, joined by a middle dot.
            String string = context.getString(R.string.analysis_last_scan, AppUtils.formatTimestamp(row.lastScanAt));
            if (delta2 != null) {
                string = delta2 + " · " + string;
            }
            TextView detailText = (TextView) binding.detailText;
            detailText.setText(string);
            // Made visible on every bind, whatever state the recycled view had before.
            detailText.setVisibility(View.VISIBLE);
            MaterialButton runButton = (MaterialButton) binding.runButton;
            Screen screen = Screen.SMART_ANALYSIS;
            java.util.Map emptyMap = MapsKt.emptyMap();
            // Run and score info taps reach their actions through Dispatcher with kinds 2 and 3,
            // and both pass the same empty extra map.
            FabVisibilityHelper.trackClick(runButton, logger, screen, "run_analysis", emptyMap, new Dispatcher(2, runAnalysis));
            AppCompatImageView infoIcon = (AppCompatImageView) binding.infoIcon;
            FabVisibilityHelper.trackClick(infoIcon, logger, screen, "score_info", emptyMap, new Dispatcher(3, onScoreInfo));
        } else if (item instanceof SectionHeaderRow) {
            SectionHeaderViewHolder sectionHeaderViewHolder =
                (SectionHeaderViewHolder) viewHolder;
            SectionHeaderRow sectionHeaderRow = (SectionHeaderRow) item;
            EventLogger logger2 = this.logger;
            SmartAnalysisCallback onSectionClick = this.onSectionClick;
            SectionDetailBinding binding2 = sectionHeaderViewHolder.binding;
            Context context = ((LinearLayout) binding2.root).getContext();
            ((TextView) binding2.secondaryView).setText(sectionHeaderRow.title);
            AppCompatImageView appCompatImageView = (AppCompatImageView) binding2.iconView;
            TextView actionView = (TextView) binding2.actionView;
            AppCompatImageView primaryView = (AppCompatImageView) binding2.primaryView;
            LinearLayout root = (LinearLayout) binding2.root;
            AnalysisSectionType analysisSectionType = sectionHeaderRow.sectionType;
            // A disabled section shows the done icon and its name in the outline variant color
            // with no count. It also hides the chevron and cannot be clicked.
            if (sectionHeaderRow.disabled) {
                int outlineVariant = ContextCompat.getColor(context, R.color.analysis_outline_variant);
                primaryView.setImageResource(R.drawable.ic_analysis_done);
                ImageViewCompat.setImageTintList(primaryView, ColorStateList.valueOf(outlineVariant));
                actionView.setText(context.getString(analysisSectionType.getTitleRes()));
                actionView.setTextColor(outlineVariant);
                appCompatImageView.setVisibility(View.GONE);
                // Both steps are needed because holders are reused. Clearing drops a listener left
                // from an enabled bind, and because setOnClickListener marks a view clickable,
                // setClickable(false) has to come after it.
                root.setOnClickListener(null);
                root.setClickable(false);
            } else {
                TypedValue typedValue = new TypedValue();
                // Resolves the theme's colorPrimary. When the attribute points at a color
                // resource, that resource is read; otherwise the inline value in data is the
                // color.
                context.getTheme().resolveAttribute(R.attr.colorPrimary, typedValue, true);
                int color = typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
                primaryView.setImageResource(analysisSectionType.getIconRes());
                ImageViewCompat.setImageTintList(primaryView, ColorStateList.valueOf(color));
                // Enabled headers show the section's own icon and a title with the count; for
                // example, a count of 4 gives the title followed by " (4)".
                actionView.setText(context.getString(analysisSectionType.getTitleRes()) + " (" + sectionHeaderRow.count + ")");
                actionView.setTextColor(color);
                appCompatImageView.setVisibility(View.VISIBLE);
                // The chevron is at 0 degrees when collapsed and at 180 degrees when expanded.
                appCompatImageView.setRotation(sectionHeaderRow.collapsed ? 0.0f : 180.0f);
                // A tap passes the header row to ActionClickListener kind 3, which sends its
                // sectionType to onSectionClick. The extra map carries the section name.
                FabVisibilityHelper.trackClick(root, logger2, Screen.SMART_ANALYSIS, "section_header", MapsKt.mapOf(TuplesKt.to("section", analysisSectionType.name())), new ActionClickListener(onSectionClick, 3, sectionHeaderRow));
                // Restores the clickability that an earlier disabled bind may have turned off.
                root.setClickable(true);
            }
        } else if (item instanceof FindingRow) {
            FindingViewHolder findingViewHolder = (FindingViewHolder) viewHolder;
            FindingRow row2 = (FindingRow) item;
            EventLogger logger3 = this.logger;
            FindingActionListener onFindingClick = this.onFindingClick;
            SmartAnalysisCallback onFindingLongClick = this.onFindingLongClick;
            LifecycleCoroutineScopeImpl iconScope = this.iconScope;
            FindingRowBinding findingBinding = findingViewHolder.binding;
            TextView textView2 = (TextView) findingBinding.titleText;
            AnalysisFinding analysisFinding = row2.finding;
            textView2.setText(analysisFinding.appName);
            ((TextView) findingBinding.detailText).setText(analysisFinding.detail);
            // The app icon is loaded by package name within iconScope.
            FabVisibilityHelper.loadIcon((AppCompatImageView) findingBinding.iconView, analysisFinding.packageName, iconScope);
            LinearLayout root2 = (LinearLayout) findingBinding.root;
            // A tap sends the finding and its section to onFindingClick through
            // ActionClickListener kind 2.
            FabVisibilityHelper.trackClick(root2, logger3, Screen.SMART_ANALYSIS, "finding", MapsKt.mapOf(TuplesKt.to("section", row2.section.name())), new ActionClickListener(onFindingClick, 2, row2));
            // A long press goes through FindingLongClickListener kind 1, which logs
            // finding_exclude with the section and passes the finding to onFindingLongClick. It is
            // set on every bind, so it always refers to the current row.
            root2.setOnLongClickListener(new FindingLongClickListener(logger3, row2, onFindingLongClick, 1));
        } else if (item instanceof SeeAllRow) {
            SeeAllRow seeAllRow = (SeeAllRow) item;
            EventLogger logger4 = this.logger;
            SmartAnalysisCallback onSeeAll = this.onSeeAll;
            SeeAllBinding seeAllBinding = ((SeeAllViewHolder) viewHolder).binding;
            TextView seeAllText = (TextView) seeAllBinding.text;
            TextView textView3 = (TextView) seeAllBinding.container;
            Context context2 = textView3.getContext();
            Object[] objArr = new Object[1];
            objArr[0] = seeAllRow.count;
            // The row's count fills the single argument of analysis_see_all.
            seeAllText.setText(context2.getString(R.string.analysis_see_all, objArr));
            // A tap passes the row to ActionClickListener kind 4, which sends its section to
            // onSeeAll.
            FabVisibilityHelper.trackClick(textView3, logger4, Screen.SMART_ANALYSIS, "see_all", MapsKt.mapOf(TuplesKt.to("section", seeAllRow.section.name())), new ActionClickListener(onSeeAll, 4, seeAllRow));
        } else if (item instanceof TipRow) {
            TipViewHolder tipViewHolder = (TipViewHolder) viewHolder;
            TipRow tipRow = (TipRow) item;
            ((TextView) tipViewHolder.binding.cache).setText(tipRow.section.getTipRes());
        } else if (Intrinsics.areEqual(item, GateRow.INSTANCE)) {
            GateViewHolder gateViewHolder = (GateViewHolder) viewHolder;
            EventLogger logger5 = this.logger;
            SmartAnalysisAction onGateClick = this.onGateClick;
            LinearLayout root3 = (LinearLayout) gateViewHolder.binding.root;
            java.util.Map emptyMap2 = MapsKt.emptyMap();
            // The whole gate row is the tap target, and it runs onGateClick through Dispatcher
            // kind 1.
            FabVisibilityHelper.trackClick(root3, logger5, Screen.SMART_ANALYSIS, "usage_access_gate", emptyMap2, new Dispatcher(1, onGateClick));
        } else {
            throw new NoWhenBranchMatchedException();
        }
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                View inflate1 = inflater.inflate(R.layout.item_analysis_summary, parent, false);
                // i2 tracks the id under lookup so the exception names the first absent view.
                // summary_score_label and summary_hint must exist even though the binding does not
                // keep them.
                int i2 = R.id.summary_run;
                MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(inflate1, R.id.summary_run);
                if (materialButton != null) {
                    i2 = R.id.summary_detail;
                    TextView detailText = (TextView) ViewBindings.findChildViewById(inflate1, R.id.summary_detail);
                    if (detailText != null) {
                        i2 = R.id.summary_info;
                        AppCompatImageView infoIcon = (AppCompatImageView) ViewBindings.findChildViewById(inflate1, R.id.summary_info);
                        if (infoIcon != null) {
                            i2 = R.id.summary_score_label;
                            if ((TextView) ViewBindings.findChildViewById(inflate1, R.id.summary_score_label) != null) {
                                i2 = R.id.summary_hint;
                                if ((TextView) ViewBindings.findChildViewById(inflate1, R.id.summary_hint) != null) {
                                    i2 = R.id.summary_text;
                                    TextView summaryText = (TextView) ViewBindings.findChildViewById(inflate1, R.id.summary_text);
                                    if (summaryText != null) {
                                        i2 = R.id.summary_score;
                                        TextView scoreText = (TextView) ViewBindings.findChildViewById(inflate1, R.id.summary_score);
                                        if (scoreText != null) {
                                            AnalysisSummaryBinding binding = new AnalysisSummaryBinding((LinearLayout) inflate1, materialButton, detailText, infoIcon, summaryText, scoreText);
                                            return new AnalysisSummaryViewHolder(binding);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(inflate1.getResources().getResourceName(i2)));
            case 1:
                View inflate2 = inflater.inflate(R.layout.item_analysis_section_header, parent, false);
                // Uses the same missing-view check as the summary, with the id tracked in i6.
                int i6 = R.id.section_chevron;
                AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.section_chevron);
                if (iconView != null) {
                    i6 = R.id.section_icon;
                    AppCompatImageView primaryView = (AppCompatImageView) ViewBindings.findChildViewById(inflate2, R.id.section_icon);
                    if (primaryView != null) {
                        i6 = R.id.section_title;
                        TextView secondaryView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.section_title);
                        if (secondaryView != null) {
                            i6 = R.id.section_name;
                            TextView actionView = (TextView) ViewBindings.findChildViewById(inflate2, R.id.section_name);
                            if (actionView != null) {
                                SectionDetailBinding sectionDetailBinding = new SectionDetailBinding((LinearLayout) inflate2, iconView, primaryView, secondaryView, actionView, 7);
                                return new SectionHeaderViewHolder(sectionDetailBinding);
                            }
                        }
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(i6)));
            case 2:
                View inflate3 = inflater.inflate(R.layout.item_analysis_tip, parent, false);
                if (inflate3 == null) {
                    throw new NullPointerException("rootView");
                }
                // The tip layout's root is itself the TextView, and it is passed to
                // ComponentHelper twice.
                TextView tipText = (TextView) inflate3;
                return new TipViewHolder(
                    new ComponentHelper(tipText, tipText));
            case 4:
                View inflate4 = inflater.inflate(R.layout.item_analysis_see_all, parent, false);
                if (inflate4 != null) {
                    TextView seeAllText = (TextView) inflate4;
                    // The see-all layout's root is a single TextView, used for both view arguments
                    // of the binding.
                    return new SeeAllViewHolder(new SeeAllBinding(seeAllText, 13, seeAllText));
                }

                throw new NullPointerException("rootView");
            case 5:
                View inflate5 = inflater.inflate(R.layout.item_analysis_gate, parent, false);
                if (inflate5 != null) {
                    // The gate binding keeps only the root LinearLayout.
                    return new GateViewHolder(
                        new GateRowBinding(25, (LinearLayout) inflate5));
                }

                throw new NullPointerException("rootView");
            default:
                // FindingRowBinding.inflate builds the finding row against parent.
                return new FindingViewHolder(
                    FindingRowBinding.inflate(inflater, parent));
        }
    }

    // View types: 0 summary, 1 section header, 2 tip, 3 finding, 4 see all, 5 usage access gate.
    @Override
    public final int getItemViewType(int i) {
        // Each returned number must match a case in onCreateViewHolder, except 3, which relies on
        // the default branch there.
        SmartAnalysisRow item = getItem(i);
        if (item instanceof SummaryRow) {
            return 0;
        }
        if (item instanceof SectionHeaderRow) {
            return 1;
        }
        if (item instanceof FindingRow) {
            return 3;
        }
        if (item instanceof SeeAllRow) {
            return 4;
        }
        if (item instanceof TipRow) {
            return 2;
        }
        if (Intrinsics.areEqual(item, GateRow.INSTANCE)) {
            return 5;
        }
        // Fails the same way as onBindViewHolder for a row class it does not know.
        throw new NoWhenBranchMatchedException();
    }

}
