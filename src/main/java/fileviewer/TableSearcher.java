/*
 * Scans table rows cell by cell for cells that contain the query, ignoring case, as a coroutine
 * body that never suspends. Rows and cells are visited in order, so results come sorted by row,
 * then by column. A cell is listed once however many times it contains the query.
 */
package fileviewer;

import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.List;

// Case-insensitive scan of every table cell; returns (row, column) pairs and
// stops once 20000 matches are found.
public final class TableSearcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $rows;
    public final String $query;

    public TableSearcher(List list, String str, Continuation continuation) {
        super(2, continuation);
        this.$rows = list;
        this.$query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TableSearcher(this.$rows, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((TableSearcher) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        List list = this.$rows;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            List row = (List) list.get(i);
            // Rows may differ in length, so the number of columns is taken from each row.
            int rowSize = row.size();
            for (int column = 0; column < rowSize; column++) {
                // Each cell is cast to CharSequence and tested with ignoreCase true, so query ab
                // matches the cells xAB and aB. An empty query matches every cell.
                if (StringsKt.contains((CharSequence) row.get(column), this.$query, true)) {
                    arrayList.add(new Pair(new Integer(i), new Integer(column)));
                    // Checked right after each add, so the result holds at most 20000 entries and
                    // scanning stops as soon as it reaches that.
                    if (arrayList.size() >= 20000) {
                        return arrayList;
                    }
                }
            }
        }
        return arrayList;
    }
}
