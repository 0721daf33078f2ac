package fileviewer;

import kotlin.text.StringsKt;

import kotlin.Pair;
import java.util.ArrayList;
import java.util.List;

// Finds every occurrence of the query in each line; returns (line, offset)
// pairs and stops once 20000 matches are found.
public final class StringSearcher {
    public final List $lines;
    public final String $query;

    public StringSearcher(List list, String str) {
        this.$lines = list;
        this.$query = str;
    }


    public final Object invokeSuspend(Object obj) {
        ArrayList arrayList = new ArrayList();
        List list = this.$lines;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            String str = (String) list.get(i);
            String query = this.$query;
            int index = StringsKt.indexOf(str, query, 0, false);
            while (index >= 0) {
                // Each pair holds the line index and the character offset within that line, both
                // counted from 0, in line order.
                arrayList.add(new Pair(new Integer(i), new Integer(index)));
                // The cap is checked after adding, so exactly 20000 pairs come back when it is
                // reached, and the rest of the file is not scanned.
                if (arrayList.size() < 20000) {
                    // The next search starts at index + query.length(), past the current match.
                    // With query aa in aaaa, that gives offsets 0 and 2 only.
                    index = StringsKt.indexOf(str, query, query.length() + index, false);
                } else {
                    return arrayList;
                }
            }
        }
        return arrayList;
    }
}
