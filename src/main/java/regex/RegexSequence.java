/*
 * Holds an input CharSequence, a start index and an r6.p_2 function, and computes nothing at
 * construction. Each iterator() call builds a new RegexSequenceIterator bound to this object. A
 * null input is rejected in the constructor.
 */
package regex;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class RegexSequence implements A6.i_2 {
    public final CharSequence input;
    public final r6.p_2 nextMatch;
    public final int startIndex;

    public RegexSequence(CharSequence input, int startIndex, r6.p_2 nextMatch) {
        Intrinsics.checkNotNullParameter(input, "input");
        this.input = input;
        this.startIndex = startIndex;
        this.nextMatch = nextMatch;
    }

    @Override
    public final Iterator iterator() {
        return new RegexSequenceIterator(this);
    }
}
