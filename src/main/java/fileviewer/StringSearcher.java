/*
 * Finds where a query occurs in a list of lines, as a coroutine body that never suspends. Lines
 * are walked in order, and within a line indexOf is called again from just past the previous
 * match. Results therefore come sorted by line, then by offset.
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

// Finds every occurrence of the query in each line; returns (line, offset)
// pairs and stops once 20000 matches are found.
public final class StringSearcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public final List $lines;
    public final String $query;

    public StringSearcher(List list, String str, Continuation continuation) {
        super(2, continuation);
        this.$lines = list;
        this.$query = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StringSearcher(this.$lines, this.$query, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        return ((StringSearcher) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        ArrayList arrayList = new ArrayList();
        List list = this.$lines;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = (String) list.get(i);
            String query = this.$query;
            // ignoreCase is false, so a match must agree exactly, case included.
            int index = StringsKt.indexOf(str, query, 0, false);
            while (index >= 0) {
                // Each pair is (line index, character offset), both as boxed Integers.
                arrayList.add(new Pair(new Integer(i), new Integer(index)));
                // The cap is checked after each add. When the limit is hit, the list holds exactly
                // 20000 entries and the remaining lines are not scanned.
                if (arrayList.size() < 20000) {
                    // The next search starts at the end of the current match, so matches never
                    // overlap: query aa in aaaa gives offsets 0 and 2, not 0, 1 and 2.
                    index = StringsKt.indexOf(str, query, query.length() + index, false);
                } else {
                    return arrayList;
                }
            }
        }
        return arrayList;
    }
}
