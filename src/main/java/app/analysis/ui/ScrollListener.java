/*
 * Reacts to list scrolling by showing a floating button once the first visible item is past
 * position 1, and hiding it otherwise. For the file viewer, it also moves a position indicator
 * down its parent in proportion to the scroll offset, and restarts a fade job each time scrolling
 * stops. The fragment field is cast according to kind, so the two must match. A list whose layout
 * manager is not a LinearLayoutManager gets no button update.
 */
package app.analysis.ui;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.binding.ListFragmentBinding;
import ui.binding.ScreenLayout;
import fileviewer.HintFadeOut;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;



/**
 * RecyclerView scroll callbacks. kind 0 and 1 toggle a list's button, 2 drives the file viewer's
 * indicator and button; any other value does nothing.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
   /**
    * Selects the behaviour in both callbacks; only kind 2 reacts to scroll state changes.
    */
   public final int kind;
   public final Object fragment;

   /**
    * Argument order is kind, fragment, which is the reverse of the other callback classes in this
    * package.
    */
   public ScrollListener(final int kind, final Object fragment) {
      super();
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void onScrollStateChanged(final RecyclerView recyclerView, final int newState) {
      switch (this.kind) {
         case 2: {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the fade job starts only once
            // scrolling has stopped.
            if (newState == 0) {
               final FileViewerFragment fileViewerFragment = (FileViewerFragment)this.fragment;
               // Any earlier fade job is cancelled first, so at most one HintFadeOut launched here
               // is running; the new job replaces it in textJob.
               final kotlinx.coroutines.Job textJob = fileViewerFragment.textJob;
               if (textJob != null) {
                  textJob.cancel(null);
               }
               fileViewerFragment.textJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(fileViewerFragment.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new HintFadeOut(fileViewerFragment));
            }
            return;
         }
         default: {
            return;
         }
      }
   }

   @Override
   public final void onScrolled(final RecyclerView recyclerView, final int dx, final int dy) {
      switch (this.kind) {
         case 0: {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager;
            if (layoutManager instanceof LinearLayoutManager) {
               linearLayoutManager = (LinearLayoutManager)layoutManager;
            }
            else {
               linearLayoutManager = null;
            }
            if (linearLayoutManager != null) {
               // The button shows only from position 2 onward: a first visible item of 2 shows it,
               // and 1 or 0 hides it. NO_POSITION (-1) for an empty list also hides it.
               final int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
               final SectionDetailFragment sectionDetailFragment = (SectionDetailFragment)this.fragment;
               if (firstVisible > 1) {
                  final app.layout.SectionDetailBinding binding = sectionDetailFragment.binding;
                  ((FloatingActionButton)binding.fab).show();
               }
               else {
                  final app.layout.SectionDetailBinding binding = sectionDetailFragment.binding;
                  ((FloatingActionButton)binding.fab).hide();
               }
            }
            return;
         }
         case 1: {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager;
            if (layoutManager instanceof LinearLayoutManager) {
               linearLayoutManager = (LinearLayoutManager)layoutManager;
            }
            else {
               linearLayoutManager = null;
            }
            if (linearLayoutManager != null) {
               final int firstVisible = linearLayoutManager.findFirstVisibleItemPosition();
               final AppListFragment appListFragment = (AppListFragment)this.fragment;
               if (firstVisible > 1) {
                  final ListFragmentBinding binding = appListFragment.binding;
                  binding.fab.show();
               }
               else {
                  final ListFragmentBinding binding = appListFragment.binding;
                  binding.fab.hide();
               }
            }
            return;
         }
         case 2: {
            final FileViewerFragment fileViewerFragment = (FileViewerFragment)this.fragment;
            final ScreenLayout binding = fileViewerFragment.binding;
            LinearLayoutManager linearLayoutManager = null;
            // Without a binding the indicator is skipped, but the button check below still runs
            // and makes its own null check.
            if (binding != null) {
               final View divider = binding.divider;
               // These three values are in the list's own scroll units: extent is the visible
               // height, range the total content height and offset the current scroll position.
               final int computeVerticalScrollExtent = recyclerView.computeVerticalScrollExtent();
               final int computeVerticalScrollRange = recyclerView.computeVerticalScrollRange();
               final int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
               final ViewParent parent = divider.getParent();
               View parentView;
               if (parent instanceof View) {
                  parentView = (View)parent;
               }
               else {
                  parentView = null;
               }
               // Free space the indicator can travel within its parent
               final int travel = (parentView != null ? parentView.getHeight() : 0) - divider.getHeight();
               // The range must exceed the extent, so the divisor is positive. The fraction is
               // clamped to 0 to 1. For example, range 3000, extent 1000 and offset 500 give 0.25;
               // with a parent of 800 and a divider of 40, travel is 760 and translationY is 190.
               if (computeVerticalScrollRange > computeVerticalScrollExtent && travel > 0) {
                  divider.setTranslationY(travel * kotlin.ranges.RangesKt.coerceIn((float)computeVerticalScrollOffset
                        / (computeVerticalScrollRange - computeVerticalScrollExtent), 0.0f, 1.0f));
                  // Any running view animation on the divider is cancelled before alpha is forced
                  // to 1, so an earlier animation cannot override it.
                  divider.animate().cancel();
                  divider.setAlpha(1.0f);
               }
               else {
                  // When the content fits, or there is no room to travel, the indicator is hidden
                  // through alpha and keeps its place in the layout.
                  divider.setAlpha(0.0f);
               }
            }
            // The button visibility is decided independently of the indicator, using the same
            // threshold as kinds 0 and 1.
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
               linearLayoutManager = (LinearLayoutManager)layoutManager;
            }
            if (linearLayoutManager != null) {
               final ScreenLayout binding2 = fileViewerFragment.binding;
               if (binding2 != null) {
                  final FloatingActionButton fab = binding2.addButton;
                  if (linearLayoutManager.findFirstVisibleItemPosition() > 1) {
                     fab.show();
                  }
                  else {
                     fab.hide();
                  }
               }
            }
            return;
         }
         default: {
            // The other kind was RecyclerView's fast-scroller internals, which the app does not build.
            return;
         }
      }
   }
}
