package listadapter;

import errors.IllegalBranchError;

import listeners.SectionScanner;

import androidx.viewbinding.ViewBindings;

import app.inspector.AppChangeLogDao;

import permissions.PermissionsLambda;

import diff.ItemDiffCallback;

import layouts.SectionDetailBinding;

import sections.SectionDetail;
import sections.SectionDetailItem;
import sections.SectionHeader;
import sections.SectionItem;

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
public final class SessionListAdapter extends ListAdapter {
    public static final ItemDiffCallback DIFF_CALLBACK = new ItemDiffCallback(7);
    public final PermissionsLambda onHeaderClick;

    public SessionListAdapter(PermissionsLambda permissionsLambda) {
        super(DIFF_CALLBACK);
        this.onHeaderClick = permissionsLambda;
    }

    @Override
    public final int getItemViewType(int i) {
        SectionItem sectionItem = (SectionItem) getItem(i);
        if (sectionItem instanceof SectionHeader) {
            return 0;
        }
        if (sectionItem instanceof SectionDetailItem) {
            return 1;
        }
        throw new IllegalBranchError(0, 0);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        SectionItem sectionItem = (SectionItem) getItem(i);
        boolean z = sectionItem instanceof SectionHeader;
        PermissionsLambda permissionsLambda = this.onHeaderClick;
        if (z) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            SectionHeader header = (SectionHeader) sectionItem;
            Intrinsics.checkNotNullParameter(header, "header");
            Intrinsics.checkNotNullParameter(permissionsLambda, "onHeaderClick");
            AppChangeLogDao appChangeLogDao = headerViewHolder.binding;
            String string = ((LinearLayout) appChangeLogDao.root).getContext().getString(header.section.titleRes);
            ((TextView) appChangeLogDao.titleView).setText(string + " (" + header.count + ")");
            ((AppCompatImageView) appChangeLogDao.arrowIcon).setRotation(header.expanded ? 0.0f : 180.0f);
            ((LinearLayout) appChangeLogDao.root).setOnClickListener(new SectionScanner(permissionsLambda, 2, header));
            return;
        }
        if (!(sectionItem instanceof SectionDetailItem)) {
            throw new IllegalBranchError(0, 0);
        }
        DetailViewHolder detailViewHolder = (DetailViewHolder) holder;
        SectionDetail detail = ((SectionDetailItem) sectionItem).detail;
        Intrinsics.checkNotNullParameter(detail, "detail");
        SectionDetailBinding sectionDetailBinding = detailViewHolder.binding;
        Context context = ((LinearLayout) sectionDetailBinding.root).getContext();
        String str = detail.label;
        ((TextView) sectionDetailBinding.labelView).setText(str);
        String str2 = detail.name;
        ((TextView) sectionDetailBinding.nameView).setText(str2);
        TextView textView = (TextView) sectionDetailBinding.descriptionView;
        String str3 = detail.description;
        textView.setText(str3);
        // Rows are recycled, so visibility is set both ways: gone (8) for a null or blank
        // description, visible (0) otherwise.
        textView.setVisibility(str3 == null || StringsKt.isBlank(str3) ? 8 : 0);
        TextView textView2 = (TextView) sectionDetailBinding.statusView;
        // Text and color are both set on each path, so a recycled row never keeps the previous
        // status.
        if (detail.ok) {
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
            View inflate = from.inflate(R.layout.section_header, viewGroup, false);
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.arrowIcon);
            if (appCompatImageView != null) {
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.header_title);
                if (textView != null) {
                    AppChangeLogDao appChangeLogDao = new AppChangeLogDao((LinearLayout) inflate, appCompatImageView, textView);
                    return new HeaderViewHolder(appChangeLogDao);
                }
                // A missing child view fails at once, and the error names the absent id's
                // resource.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.header_title)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.arrowIcon)));
        }
        View view = from.inflate(2131492951, viewGroup, false);
        // Tracks the id of the child view being looked up, for the error message.
        int missingId = 2131296754;
        TextView view1 = (TextView) ViewBindings.findChildViewById(view, 2131296754);
        if (view1 != null) {
            // Updated before each lookup, so the error names the first view that was not found.
            missingId = 2131296755;
            TextView view2 = (TextView) ViewBindings.findChildViewById(view, 2131296755);
            if (view2 != null) {
                missingId = 2131296756;
                TextView view3 = (TextView) ViewBindings.findChildViewById(view, 2131296756);
                if (view3 != null) {
                    missingId = 2131296757;
                    TextView view4 = (TextView) ViewBindings.findChildViewById(view, 2131296757);
                    if (view4 != null) {
                        LinearLayout layout = (LinearLayout) view;
                        SectionDetailBinding sectionDetailBinding = new SectionDetailBinding(layout, view1, view2, view3, view4, 11);
                        return new DetailViewHolder(sectionDetailBinding);
                    }
                }
            }
        }
        // Reached when any of the four lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
