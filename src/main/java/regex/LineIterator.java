/*
 * Splits a string lazily into lines at \n, \r or \r\n. hasNext scans for the next separator and
 * caches where it starts and how long it is, and next returns the text before it and moves past
 * it. The state field lets repeated hasNext calls skip a rescan. A trailing separator yields a
 * final empty line, and an empty input yields one empty line.
 */
package regex;

import java.util.Iterator;
import java.util.NoSuchElementException;
import kotlin.jvm.internal.Intrinsics;

public final class LineIterator implements Iterator<String>, kotlin.jvm.internal.markers.KMappedMarker {
    public final String input;
    /**
     * Index where the pending line ends: the separator's position, or the input length for the
     * last line.
     */
    public int matchStart;
    public int nextIndex = 0;
    /**
     * Length of that separator: 1, or 2 for \r\n, or -1 once the last line has been found.
     */
    public int separatorLength;
    // 0 = next line not computed yet, 1 = next line ready, 2 = exhausted
    public int state = 0;

    public LineIterator(String str) {
        Intrinsics.checkNotNullParameter(str, "string");
        this.input = str;
    }

    @Override
    public final boolean hasNext() {
        int i = this.state;
        if (i != 0) {
            return i == 1;
        }
        int previousSeparator = this.separatorLength;
        int separatorLen = 2;
        // A negative length means the last line was already handed out, so iteration ends for
        // good.
        if (previousSeparator < 0) {
            this.state = 2;
            return false;
        }
        String string = this.input;
        int matchStart = string.length();
        int nextIndex = this.nextIndex;
        int length = string.length();
        while (true) {
            if (nextIndex >= length) {
                // no separator left: the rest is the last line
                separatorLen = -1;
                break;
            }
            char charAt = string.charAt(nextIndex);
            if (charAt != '\n' && charAt != '\r') {
                nextIndex++;
                continue;
            }
            int afterCr;
            // A \r directly followed by \n keeps length 2 so both characters are skipped; a lone
            // \r or \n uses length 1.
            if (charAt != '\r' || (afterCr = nextIndex + 1) >= string.length() || string.charAt(afterCr) != '\n') {
                separatorLen = 1;
            }
            matchStart = nextIndex;
            break;
        }

        this.state = 1;
        this.separatorLength = separatorLen;
        this.matchStart = matchStart;
        return true;
    }

    @Override
    public final String next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.state = 0;
        int matchStart = this.matchStart;
        int nextIndex = this.nextIndex;
        // Example: "a\r\nb" yields "a" (indices 0 to 1, next start 3), then "b" (3 to 4). After
        // the last line, the -1 length makes nextIndex unused, because hasNext stops first.
        this.nextIndex = this.separatorLength + matchStart;
        String string = this.input;
        return string.subSequence(nextIndex, matchStart).toString();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
