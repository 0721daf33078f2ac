package app.analysis.ui;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.AppListBinding;
import app.databinding.FileViewerBinding;
import fileviewer.HintFadeOut;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldavo.appinspector.ui.analysis.fragment.SectionDetailFragment;
import com.teldavo.appinspector.ui.applist.fragment.AppListFragment;
import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import D6.G_2;
import D6.p0_2;

import m1.Q_2;
import m1.U_2;

/**
 * RecyclerView scroll callbacks. kind 0 and 1 toggle a list's button, 2 drives the file viewer's
 * indicator and button, and any other value updates the m1.s_2 held in fragment.
 */
public final class ScrollListener extends U_2 {
   public final int kind;
   public final Object fragment;

   public ScrollListener(final int kind, final Object fragment) {
      super();
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public void a(final RecyclerView recyclerView, final int newState) {
      switch (this.kind) {
         case 2: {
            if (newState == 0) {
               final FileViewerFragment fileViewerFragment = (FileViewerFragment)this.fragment;
               final p0_2 textJob = fileViewerFragment.textJob;
               if (textJob != null) {
                  textJob.b(null);
               }
               fileViewerFragment.textJob = G_2.w(androidx.lifecycle.U_2.e(fileViewerFragment.r()), null, null, new HintFadeOut(fileViewerFragment, null), 3);
            }
            return;
         }
         default: {
            return;
         }
      }
   }

   @Override
   public final void b(final RecyclerView recyclerView, final int dx, final int dy) {
      switch (this.kind) {
         case 0: {
            final Q_2 layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager;
            if (layoutManager instanceof LinearLayoutManager) {
               linearLayoutManager = (LinearLayoutManager)layoutManager;
            }
            else {
               linearLayoutManager = null;
            }
            // With any layout manager other than LinearLayoutManager, the button is left as it is.
            if (linearLayoutManager != null) {
               final int firstVisible = linearLayoutManager.K0();
               final SectionDetailFragment sectionDetailFragment = (SectionDetailFragment)this.fragment;
               // f(true) is called once the first visible position is past 1, and d(true) is
               // called at positions 0 and 1.
               if (firstVisible > 1) {
                  final O.c_2 binding = sectionDetailFragment.binding;
                  ((FloatingActionButton)binding.e).f(true);
               }
               else {
                  final O.c_2 binding = sectionDetailFragment.binding;
                  ((FloatingActionButton)binding.e).d(true);
               }
            }
            return;
         }
         case 1: {
            final Q_2 layoutManager = recyclerView.getLayoutManager();
            LinearLayoutManager linearLayoutManager;
            if (layoutManager instanceof LinearLayoutManager) {
               linearLayoutManager = (LinearLayoutManager)layoutManager;
            }
            else {
               linearLayoutManager = null;
            }
            if (linearLayoutManager != null) {
               final int firstVisible = linearLayoutManager.K0();
               final AppListFragment appListFragment = (AppListFragment)this.fragment;
               if (firstVisible > 1) {
                  final AppListBinding binding = appListFragment.binding;
                  binding.fab.f(true);
               }
               else {
                  final AppListBinding binding = appListFragment.binding;
                  binding.fab.d(true);
               }
            }
            return;
         }
         case 2: {
            final FileViewerFragment fileViewerFragment = (FileViewerFragment)this.fragment;
            final FileViewerBinding binding = fileViewerFragment.binding;
            LinearLayoutManager linearLayoutManager = null;
            // Without a binding the indicator is skipped. The button block below checks the
            // binding again on its own.
            if (binding != null) {
               final View divider = binding.divider;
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
               // This hides the indicator when the content fits or there is no room to move. It
               // also keeps range minus extent above zero for the division. Example: travel 900,
               // offset 300, range 2000, extent 800 gives 300/1200 = 0.25, so the indicator moves
               // 225 px.
               if (computeVerticalScrollRange > computeVerticalScrollExtent && travel > 0) {
                  divider.setTranslationY(travel * i7.b_2.n((float)computeVerticalScrollOffset
                        / (computeVerticalScrollRange - computeVerticalScrollExtent), 0.0f, 1.0f));
                  // A running fade is cancelled so that full alpha holds while scrolling.
                  divider.animate().cancel();
                  divider.setAlpha(1.0f);
               }
               else {
                  divider.setAlpha(0.0f);
               }
            }
            final Q_2 layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
               linearLayoutManager = (LinearLayoutManager)layoutManager;
            }
            if (linearLayoutManager != null) {
               final FileViewerBinding binding2 = fileViewerFragment.binding;
               if (binding2 != null) {
                  final FloatingActionButton fab = binding2.addButton;
                  if (linearLayoutManager.K0() > 1) {
                     fab.f(true);
                  }
                  else {
                     fab.d(true);
                  }
               }
            }
            return;
         }
         default: {
            final int horizontalOffset = recyclerView.computeHorizontalScrollOffset();
            final int verticalOffset = recyclerView.computeVerticalScrollOffset();
            final m1.s_2 scroller = (m1.s_2)this.fragment;
            final int verticalRange = scroller.s.computeVerticalScrollRange();
            final int height = scroller.r;
            final int minSize = scroller.a;
            // A bar is needed only when the content is larger than the view and the view is at
            // least minSize.
            scroller.t = verticalRange - height > 0 && height >= minSize;
            final int horizontalRange = scroller.s.computeHorizontalScrollRange();
            final int width = scroller.q;
            boolean horizontalNeeded;
            if (horizontalRange - width > 0 && width >= minSize) {
               horizontalNeeded = true;
            }
            else {
               horizontalNeeded = false;
            }
            scroller.u = horizontalNeeded;
            final boolean verticalNeeded = scroller.t;
            if (!verticalNeeded && !horizontalNeeded) {
               // When neither bar is needed, g(0) is called unless the state is already 0.
               if (scroller.v != 0) {
                  scroller.g(0);
               }
            }
            else {
               if (verticalNeeded) {
                  final float heightF = height;
                  // Example: height 500, range 2000, offset 300 gives (250 + 300) * 500 / 2000 =
                  // 137, truncated from 137.5. The size is then min(500, 250000 / 2000) = 125.
                  scroller.l = (int)((heightF / 2.0f + verticalOffset) * heightF / verticalRange);
                  scroller.k = Math.min(height, height * height / verticalRange);
               }
               if (scroller.u) {
                  final float widthF = width;
                  scroller.o = (int)((widthF / 2.0f + horizontalOffset) * widthF / horizontalRange);
                  scroller.n = Math.min(width, width * width / horizontalRange);
               }
               final int state = scroller.v;
               // Only states 0 and 1 move to 1. Any other state is left unchanged.
               if (state == 0 || state == 1) {
                  scroller.g(1);
               }
            }
            return;
         }
      }
   }
}
