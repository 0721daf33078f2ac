/*
 * Computes a pixel width for each column of a table of string rows. The column count is the size
 * of the longest row. For each column, every row's cell in that column is measured with one shared
 * Paint, and the widest result becomes a clamped width. invokeSuspend never suspends and returns
 * the int array directly. The fragment supplies only the Context used for resources and dp
 * conversion.
 */
package fileviewer;

import kotlin.text.StringsKt;

import ui.BindingAdapters;

import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.teldavo.appinspector.ui.fileviewer.fragment.FileViewerFragment;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.ranges.RangesKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

// Measures each column's widest cell (at most 120 characters, bold monospace
// at 12sp) and clamps that width plus 8dp padding on both sides to 56..240dp.
// Throws NoSuchElementException when there are no rows.
public final class ColumnWidthCalculator extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileViewerFragment this$0;
    /**
     * Each element is a List of String cells, and rows may differ in length.
     */
    public final List $rows;

    public ColumnWidthCalculator(FileViewerFragment fileViewerFragment, List list, Continuation continuation) {
        super(2, continuation);
        this.this$0 = fileViewerFragment;
        this.$rows = list;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ColumnWidthCalculator(this.this$0, this.$rows, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        // Each invoke call builds a fresh copy through create, so one instance can be started more
        // than once with the same rows.
        return ((ColumnWidthCalculator) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // this runs.
        Context requireContext = this.this$0.requireContext();
        List list = this.$rows;
        int i = 0;
        Iterator it = list.iterator();
        // An empty rows list skips the whole body and reaches the throw at the end.
        if (it.hasNext()) {
            int size = ((List) it.next()).size();
            while (it.hasNext()) {
                int rowSize = ((List) it.next()).size();
                if (size < rowSize) {
                    size = rowSize;
                }
            }
            // Example: rows of sizes 3, 5 and 2 give 5 columns. Shorter rows have no cell in the
            // extra columns, and getOrNull below counts those cells as width 0.
            int columnCount = size;
            Paint paint = new Paint();
            // Style 1 is Typeface.BOLD, and applyDimension unit 2 is COMPLEX_UNIT_SP, so the text
            // is measured as 12sp bold monospace.
            paint.setTypeface(Typeface.create(Typeface.MONOSPACE, 1));
            paint.setTextSize(TypedValue.applyDimension(2, 12.0f, requireContext.getResources().getDisplayMetrics()));
            // Padding and both bounds are converted once, outside the column loop, and reused for
            // every column.
            int padding = BindingAdapters.dpToPx(requireContext, 8);
            int minWidth = BindingAdapters.dpToPx(requireContext, 56);
            int maxWidth = BindingAdapters.dpToPx(requireContext, 240);
            int[] widths = new int[columnCount];
            while (i < columnCount) {
                Iterator rowIterator = list.iterator();
                float f = 0.0f;
                // rows was already seen to be non-empty above, so this throw is not reached for an
                // unchanged list.
                if (!rowIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                // Each cell is cut to 120 characters before measuring, which bounds the cost of
                // measuring very long cells.
                String str = (String) CollectionsKt.getOrNull((List) rowIterator.next(), i);
                if (str != null) {
                    f = paint.measureText(StringsKt.take(str, 120));
                }
                while (rowIterator.hasNext()) {
                    String cell = (String) CollectionsKt.getOrNull((List) rowIterator.next(), i);
                    f = Math.max(f, cell != null ? paint.measureText(StringsKt.take(cell, 120)) : 0.0f);
                }
                // The widest cell width is rounded up, padding is added on both sides, and the sum
                // is clamped. Example with 16px padding: a widest cell of 100.3px gives 32 + 101 =
                // 133px, which is kept if it lies between minWidth and maxWidth. A column with no
                // cells gives 2 * padding before clamping.
                widths[i] = RangesKt.coerceIn((padding * 2) + ((int) Math.ceil(f)), minWidth, maxWidth);
                i++;
            }
            // Index i of the array is the column index that the getOrNull lookups used.
            return widths;
        }
        throw new NoSuchElementException();
    }
}
