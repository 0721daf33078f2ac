/*
 * Recomputes scrollbar state on the m1.s_2 held in fragment each time the RecyclerView scrolls.
 * Offsets come from the scrolled recycler view and ranges from scroller.s. An axis needs a bar
 * only when its range exceeds the view size and that size reaches a. For each needed axis a
 * position and a size are stored, l and k for vertical or o and n for horizontal, and the state
 * then moves through g.
 */
import D6.G_2;
import D6.p0_2;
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
                  // This is the vertical formula with width, horizontal offset and horizontal
                  // range. Example: width 400, range 1600, offset 0 gives 200 * 400 / 1600 = 50,
                  // and the size is 400 * 400 / 1600 = 100.
                  scroller.o = (int)((widthF / 2.0f + horizontalOffset) * widthF / horizontalRange);
                  scroller.n = Math.min(width, width * width / horizontalRange);
               }
               final int state = scroller.v;
               // Only states 0 and 1 move to 1. Any other state is left unchanged.
               if (state == 0 || state == 1) {
                  scroller.g(1);
               }
            }
