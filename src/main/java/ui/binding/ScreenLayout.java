/*
 * Plain holder for one screen's views: header and footer rows, an action row, three RecyclerViews,
 * two horizontal scroll views, title and status texts, previous, next and add buttons, a progress
 * bar and a divider. It has no behaviour and no data binding, and callers read its final fields
 * directly.
 */
package ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScreenLayout {

    public final LinearLayout actionRow;

    public final FloatingActionButton addButton;

    public final ProgressBar loadingBar;
    /**
     * Typed as a plain View, so any kind of view can serve as the divider.
     */
    public final View divider;

    public final ImageButton nextButton;
    public final ImageButton prevButton;

    public final TextView statusText;

    public final HorizontalScrollView topScroll;

    public final TextView titleText;
    public final LinearLayout headerRow;
    public final LinearLayout footerRow;
    public final RecyclerView topList;
    public final RecyclerView bottomList;
    public final RecyclerView sideList;
    public final HorizontalScrollView sideScroll;

    /**
     * Parameter order differs from field declaration order and several parameters share a type, so
     * arguments must follow this signature exactly; swapping topList and bottomList, for example,
     * still compiles.
     */
    public ScreenLayout(LinearLayout headerRow, LinearLayout footerRow, RecyclerView topList, HorizontalScrollView topScroll,
                        TextView statusText, LinearLayout actionRow, TextView titleText,
                        ImageButton prevButton, ImageButton nextButton, RecyclerView bottomList, ProgressBar loadingBar,
                        View divider, FloatingActionButton addButton, RecyclerView sideList, HorizontalScrollView sideScroll) {
        this.headerRow = headerRow;
        this.footerRow = footerRow;
        this.topList = topList;
        this.topScroll = topScroll;
        this.statusText = statusText;
        this.actionRow = actionRow;
        this.titleText = titleText;
        this.prevButton = prevButton;
        this.nextButton = nextButton;
        this.bottomList = bottomList;
        this.loadingBar = loadingBar;
        this.divider = divider;
        this.addButton = addButton;
        this.sideList = sideList;
        this.sideScroll = sideScroll;
    }

}
