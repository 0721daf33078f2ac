/*
 * Iterable that can be walked repeatedly, since each iterator call wraps the stored source in a
 * new B6.b_2.
 */
package app.di;

import java.util.Iterator;

public final class SourceIterable implements Iterable, t6.a_2 {
    public final B6.c_2 source;

    public SourceIterable(B6.c_2 source) {
        this.source = source;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        B6.c_2 source = this.source;
        return new B6.b_2(source);
    }
}
