/*
 * Feeds a RecyclerView in one of two modes, fixed by which constructor runs: a list of AppInfo
 * rows with checkboxes, or a list of AnalysisFinding rows. Both modes store their two callbacks in
 * the same loosely typed fields, and onBindViewHolder and onCreateViewHolder cast those fields and
 * the holders back according to the mode, so a mode's callbacks and holder type must stay
 * together. Item changes are diffed by the comparator handed to the base class, and each bound row
 * starts an icon load in the supplied scope and sends clicks through a logging wrapper tagged with
 * a screen.
 */
package ui.analysis.adapter;

import com.teldavo.appinspector.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.teldavo.appinspector.domain.AppInfo;

import app.analysis.model.AnalysisFinding;

import app.analysis.ui.AppPickerCallback;
import app.analysis.ui.SectionDetailCallback;

import app.events.EventLogger;
import app.events.Screen;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.collections.MapsKt;
import ui.binding.SectionDetailBinding;
import rowbinding.FindingRowBinding;
import hpoa.client.FabVisibilityHelper;
import androidx.viewbinding.ViewBindings;

public final class SectionAdapter extends ListAdapter {
    /**
     * Shared comparators: kind 0 keys apps by package name, and kind 2 keys findings by package
     * name.
     */
    public static final InspectorDiffCallback APP_COMPARATOR = new InspectorDiffCallback(0);
    public static final InspectorDiffCallback SECTION_COMPARATOR = new InspectorDiffCallback(2);

    /**
     * 0 for the app picker, 1 for findings; both callbacks send every value other than 0 down the
     * findings path.
     */
    public final int mode;

    /**
     * Scope in which row icons are loaded.
     */
    public final LifecycleCoroutineScopeImpl iconScope;

    /**
     * In mode 0 the lookup from package name to Boolean selection; in mode 1 the finding click
     * callback.
     */
    public final Function1 selectionCheck;

    /**
     * In mode 0 the toggle callback that receives the AppInfo; in mode 1 the long-click callback.
     */
    public final Function1 toggleHandler;

    public final EventLogger logger;

    /**
     * App picker mode; only the logger is null-checked here, while the scope and both callbacks
     * are checked each time a row binds.
     */
    public SectionAdapter(LifecycleCoroutineScopeImpl iconScope, AppPickerCallback isSelected, AppPickerCallback onToggle, EventLogger logger) {
        super(APP_COMPARATOR);
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.mode = 0;
        this.iconScope = iconScope;
        this.selectionCheck = isSelected;

        this.toggleHandler = onToggle;
        this.logger = logger;
    }

    /**
     * Findings mode; it uses the findings comparator, so rows are matched by package name.
     */
    public SectionAdapter(LifecycleCoroutineScopeImpl iconScope, SectionDetailCallback onClick, SectionDetailCallback onLongClick, EventLogger logger) {
        super(SECTION_COMPARATOR);
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.mode = 1;
        this.iconScope = iconScope;
        this.selectionCheck = onClick;

        this.toggleHandler = onLongClick;
        this.logger = logger;
    }

    // Kotlin screens hand over viewLifecycleOwner.lifecycleScope (its Impl class is internal there).
    public SectionAdapter(androidx.lifecycle.LifecycleCoroutineScope iconScope, AppPickerCallback isSelected, AppPickerCallback onToggle, EventLogger logger) {
        // The cast succeeds only if the scope passed in really is a LifecycleCoroutineScopeImpl;
        // any other implementation fails here with a ClassCastException.
        this((LifecycleCoroutineScopeImpl) iconScope, isSelected, onToggle, logger);
    }

    public SectionAdapter(androidx.lifecycle.LifecycleCoroutineScope iconScope, SectionDetailCallback onClick, SectionDetailCallback onLongClick, EventLogger logger) {
        this((LifecycleCoroutineScopeImpl) iconScope, onClick, onLongClick, logger);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                {
                    AppRowViewHolder rowHolder = (AppRowViewHolder) holder;
                    Object item = getItem(position);
                    // getItem must return non-null; a null entry in the submitted list fails this
                    // check.
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                    AppInfo info = (AppInfo) item;
                    EventLogger logger = this.logger;
                    Intrinsics.checkNotNullParameter(logger, "logger");
                    AppPickerCallback isSelected = (AppPickerCallback) this.selectionCheck;
                    Intrinsics.checkNotNullParameter(isSelected, "isSelected");
                    AppPickerCallback onToggle = (AppPickerCallback) this.toggleHandler;
                    Intrinsics.checkNotNullParameter(onToggle, "onToggle");
                    LifecycleCoroutineScopeImpl scope = iconScope;
                    Intrinsics.checkNotNullParameter(scope, "iconScope");
                    SectionDetailBinding binding = rowHolder.binding;
                    TextView nameView = (TextView) binding.nameView;
                    String appName = info.appName;
                    String packName = info.packName;
                    // A missing app name falls back to the package name, so an app with no label
                    // shows its package in both text views.
                    nameView.setText(appName == null ? packName : appName);
                    ((TextView) binding.packageView).setText(packName);
                    // The checkbox is set from the lookup on every bind, because a recycled holder
                    // otherwise keeps the previous row's checked state.
                    boolean selected = (Boolean) isSelected.invoke(packName);
                    ((MaterialCheckBox) binding.checkBox).setChecked(selected);
                    FabVisibilityHelper.loadIcon((AppCompatImageView) binding.icon, packName, scope);
                    LinearLayout root = (LinearLayout) binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    Screen screen = Screen.APP_PICKER;
                    // A new click action is built on each bind so it captures this row's AppInfo;
                    // a click toggles the app and then refreshes this holder's checkbox from the
                    // selection lookup.
                    BoundAction action = new BoundAction(onToggle, info, rowHolder, isSelected, 0);
                    // The click is logged under the picker screen with the label app_row and no
                    // extra parameters.
                    FabVisibilityHelper.setLoggedClickListener(root, logger, screen, "app_row", MapsKt.emptyMap(), action);
                    return;
                }
            default:
                {
                    // Any mode other than 0 assumes the holder came from the findings branch of
                    // onCreateViewHolder.
                    FindingViewHolder findingHolder = (FindingViewHolder) holder;
                    Object item = getItem(position);
                    Intrinsics.checkNotNullExpressionValue(item, "getItem(...)");
                    AnalysisFinding finding = (AnalysisFinding) item;
                    EventLogger logger = this.logger;
                    Intrinsics.checkNotNullParameter(logger, "logger");
                    SectionDetailCallback onClick = (SectionDetailCallback) this.selectionCheck;
                    Intrinsics.checkNotNullParameter(onClick, "onClick");
                    SectionDetailCallback onLongClick = (SectionDetailCallback) this.toggleHandler;
                    Intrinsics.checkNotNullParameter(onLongClick, "onLongClick");
                    LifecycleCoroutineScopeImpl scope = iconScope;
                    Intrinsics.checkNotNullParameter(scope, "iconScope");
                    FindingRowBinding binding = findingHolder.binding;
                    ((TextView) binding.titleText).setText(finding.appName);
                    ((TextView) binding.detailText).setText(finding.detail);
                    FabVisibilityHelper.loadIcon((AppCompatImageView) binding.iconView, finding.packageName, scope);
                    View root = (LinearLayout) binding.root;
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    Screen screen = Screen.SECTION_DETAIL;
                    // Tap and long press both capture this finding, so the callbacks get the bound
                    // item rather than a position.
                    ActionClickListener clickAction = new ActionClickListener(onClick, 1, finding);
                    FabVisibilityHelper.setLoggedClickListener(root, logger, screen, "finding", MapsKt.emptyMap(), clickAction);
                    // The long-click listener is replaced on each bind, so a recycled row does not
                    // keep the previous finding's handler.
                    root.setOnLongClickListener(new FindingLongClickListener(logger, onLongClick, finding, 0));
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_picker_row, parent, false);
                    // viewId always holds the id currently being looked up, so when a lookup
                    // returns null the exception below names the missing child.
                    int viewId = R.id.picker_check;
                    MaterialCheckBox selectCheckbox = (MaterialCheckBox) ViewBindings.findChildViewById(v, R.id.picker_check);
                    if (selectCheckbox != null) {
                        viewId = R.id.row_icon;
                        AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(v, R.id.row_icon);
                        if (iconView != null) {
                            viewId = R.id.picker_name;
                            TextView nameView = (TextView) ViewBindings.findChildViewById(v, R.id.picker_name);
                            if (nameView != null) {
                                viewId = R.id.picker_package;
                                TextView packageView = (TextView) ViewBindings.findChildViewById(v, R.id.picker_package);
                                if (packageView != null) {
                                    LinearLayout root = (LinearLayout) v;
                                    SectionDetailBinding binding = new SectionDetailBinding(root, selectCheckbox, iconView, nameView, packageView, 8);
                                    return new AppRowViewHolder(binding);
                                }
                            }
                        }
                    }

                    // Reached when any of the four child views is absent from the inflated layout;
                    // the message carries that child's resource name.
                    String missingId = "Missing required view with ID: ".concat(v.getResources().getResourceName(viewId));
                    throw new NullPointerException(missingId);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    FindingRowBinding binding = FindingRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent);
                    return new FindingViewHolder(binding);
                }
        }
    }
}
