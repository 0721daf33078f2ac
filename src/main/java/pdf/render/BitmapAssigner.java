/*
 * Function object that stores the bitmap it receives into its holder's bitmap field and returns
 * Unit.
 */
package pdf.render;

import android.graphics.Bitmap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapAssigner implements Function1 {
    // Fields: kind, holder
    public final int kind;
    public final BitmapHolder holder;

    public BitmapAssigner(BitmapHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object bitmap) {
        int kind = this.kind;
        Bitmap p1 = (Bitmap) bitmap;
        // Both branches do the same assignment, so kind does not change the behavior.
        switch (kind) {
            case 0:
                // A null bitmap throws here before the assignment, so the holder never receives
                // null through this path.
                Intrinsics.checkNotNullParameter(p1, "it");
                this.holder.bitmap = p1;
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter(p1, "it");
                this.holder.bitmap = p1;
                return Unit.INSTANCE;
        }
    }
}
