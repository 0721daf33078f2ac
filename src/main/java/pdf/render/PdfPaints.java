/*
 * Paints built once at class load and shared through static fields.
 */
package pdf.render;

import android.graphics.Paint;

public abstract class PdfPaints {
    public static final Paint pagePaint;
    public static final Paint backgroundPaint;

    static {
        Paint p0 = new Paint(2);
        pagePaint = p0;
        Paint p5 = new Paint();
        // As a packed ARGB int, -1 has every bit set.
        p5.setColor(-1);
        p5.setStyle(Paint.Style.FILL);
        backgroundPaint = p5;
    }
}
