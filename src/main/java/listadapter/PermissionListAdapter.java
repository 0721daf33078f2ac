/*
 * Renders a flat list of PermissionRow items (group headers and their permission children), with
 * ListAdapter diffing through InspectorDiffCallback(7). getItemViewType maps headers to 0 and
 * children to 1, onCreateViewHolder inflates section_header for 0 and item_permission otherwise,
 * and onBindViewHolder casts the holder by the item's class, so these three must stay in step. The
 * adapter never edits its list: a header tap only reports the header's ProtectionLevel through
 * onHeaderClick, and a changed list has to come in through submitList.
 */
package listadapter;

import kotlin.NoWhenBranchMatchedException;

import androidx.viewbinding.ViewBindings;

import com.teldavo.appinspector.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.model.ProtectionLevel;

import ui.analysis.adapter.InspectorDiffCallback;

import layouts.SectionDetailBinding;
import layouts.SectionHeaderBinding;

import app.model.PermissionChild;
import app.model.PermissionEntry;
import app.model.PermissionGroupHeader;
import app.model.PermissionRow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Shows section headers and their detail rows. Header taps are passed to onHeaderClick.
 */
public final class PermissionListAdapter extends ListAdapter {
    /**
     * Static, so every instance shares one callback. ListAdapter hands it to AsyncListDiffer,
     * which computes diffs on a background thread and then updates the list on the main thread.
     */
    public static final InspectorDiffCallback DIFF_CALLBACK = new InspectorDiffCallback(7);
    /**
     * Called from the header's click listener, so on the main thread, with the tapped header's
     * level.
     */
    public final Function1<ProtectionLevel, Unit> onHeaderClick;

    public PermissionListAdapter(Function1<ProtectionLevel, Unit> onHeaderClick) {
        super(DIFF_CALLBACK);
        this.onHeaderClick = onHeaderClick;
    }

    @Override
    public final int getItemViewType(int i) {
        // Any row class other than the two below throws, so a new PermissionRow subtype needs a
        // view type here, a layout in onCreateViewHolder and a branch in onBindViewHolder.
        PermissionRow sectionItem = (PermissionRow) getItem(i);
        if (sectionItem instanceof PermissionGroupHeader) {
            return 0;
        }
        if (sectionItem instanceof PermissionChild) {
            return 1;
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PermissionRow sectionItem = (PermissionRow) getItem(i);
        boolean z = sectionItem instanceof PermissionGroupHeader;
        Function1<ProtectionLevel, Unit> onHeaderClick = this.onHeaderClick;
        if (z) {
            // The cast holds because getItemViewType gave this position type 0, for which
            // onCreateViewHolder always returns a HeaderViewHolder.
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            PermissionGroupHeader header = (PermissionGroupHeader) sectionItem;
            Intrinsics.checkNotNullParameter(header, "header");
            Intrinsics.checkNotNullParameter(onHeaderClick, "onHeaderClick");
            SectionHeaderBinding headerBinding = headerViewHolder.binding;
            // Example: a title T with count 5 shows "T (5)". On every bind the arrow is set to 180
            // degrees when collapsed and 0 otherwise, and the click listener is replaced, so a
            // recycled header never keeps another header's state or level.
            String string = ((LinearLayout) headerBinding.root).getContext().getString(header.level.titleRes);
            ((TextView) headerBinding.titleView).setText(string + " (" + header.count + ")");
            ((AppCompatImageView) headerBinding.arrowIcon).setRotation(!header.collapsed ? 0.0f : 180.0f);
            ((LinearLayout) headerBinding.root).setOnClickListener(v -> onHeaderClick.invoke(header.level));
            return;
        }
        if (!(sectionItem instanceof PermissionChild)) {
            throw new NoWhenBranchMatchedException();
        }
        // Type 1 lands in the non-zero branch of onCreateViewHolder, which only returns
        // PermissionViewHolder, so this cast matches.
        PermissionViewHolder detailViewHolder = (PermissionViewHolder) holder;
        PermissionEntry detail = ((PermissionChild) sectionItem).detail;
        // Fails at once with a message naming detail if the child holds null, before any view is
        // touched.
        Intrinsics.checkNotNullParameter(detail, "detail");
        SectionDetailBinding sectionDetailBinding = detailViewHolder.binding;
        Context context = ((LinearLayout) sectionDetailBinding.root).getContext();
        // Label and name are set on every bind; a null value shows as empty text, since TextView
        // treats null text as empty.
        String str = detail.label;
        ((TextView) sectionDetailBinding.labelView).setText(str);
        String str2 = detail.name;
        ((TextView) sectionDetailBinding.nameView).setText(str2);
        TextView textView = (TextView) sectionDetailBinding.descriptionView;
        String str3 = detail.description;
        textView.setText(str3);
        // Rows are recycled, so visibility is set both ways: gone (8) for a null or blank
        // description, visible (0) otherwise.
        textView.setVisibility(str3 == null || StringsKt.isBlank(str3) ? View.GONE : View.VISIBLE);
        TextView textView2 = (TextView) sectionDetailBinding.statusView;
        // Text and color are both set on each path, so a recycled row never keeps the previous
        // status.
        if (detail.granted) {
            textView2.setText(context.getString(R.string.s_proc_ok));
            textView2.setTextColor(ContextCompat.getColor(context, R.color.s_green_700));
            return;
        }
        textView2.setText(context.getString(R.string.s_proc_check));
        textView2.setTextColor(ContextCompat.getColor(context, R.color.s_orange));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Only type 0 gets the header layout. Every other type gets the detail layout.
        if (i == 0) {
            // Inflated with the parent for its layout params but not attached, since RecyclerView
            // attaches item views itself; item_permission below is inflated the same way.
            View inflate = from.inflate(R.layout.section_header, viewGroup, false);
            // findChildViewById searches the inflated view's descendants and returns null when the
            // id is absent, which the checks below turn into an error.
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.arrowIcon);
            if (appCompatImageView != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.header_title);
                if (textView != null) {
                    // The root is cast to LinearLayout, so section_header must keep a LinearLayout
                    // root or this throws ClassCastException.
                    SectionHeaderBinding headerBinding = new SectionHeaderBinding((LinearLayout) inflate, appCompatImageView, textView);
                    return new HeaderViewHolder(headerBinding);
                }
                // A missing child view fails at once, and the error names the absent id's
                // resource.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.header_title)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.arrowIcon)));
        }
        View view = from.inflate(R.layout.item_permission, viewGroup, false);
        // Tracks the id of the child view being looked up, for the error message.
        int missingId = R.id.permission_label;
        TextView view1 = (TextView) ViewBindings.findChildViewById(view, R.id.permission_label);
        if (view1 != null) {
            // Updated before each lookup, so the error names the first view that was not found.
            missingId = R.id.permission_name;
            TextView view2 = (TextView) ViewBindings.findChildViewById(view, R.id.permission_name);
            if (view2 != null) {
                // Example: label and name are found but description is missing. missingId already
                // holds permission_description when that lookup returns null, so the message names
                // it.
                missingId = R.id.permission_description;
                TextView view3 = (TextView) ViewBindings.findChildViewById(view, R.id.permission_description);
                if (view3 != null) {
                    missingId = R.id.permission_status;
                    TextView view4 = (TextView) ViewBindings.findChildViewById(view, R.id.permission_status);
                    if (view4 != null) {
                        // As with the header, item_permission needs a LinearLayout root for this
                        // cast.
                        LinearLayout layout = (LinearLayout) view;
                        SectionDetailBinding sectionDetailBinding = new SectionDetailBinding(layout, view1, view2, view3, view4, 11);
                        return new PermissionViewHolder(sectionDetailBinding);
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
