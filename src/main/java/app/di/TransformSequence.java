/*
 * Lazy, re-iterable sequence over another source with an attached transform. Its kind chooses
 * which iterator each iterator call builds, and that iterator is handed this sequence so it can
 * read the source and transform itself. The second constructor fixes kind 2 for an install source.
 */
package app.di;

import java.util.Iterator;

public final class TransformSequence implements IteratorSource {
    public final int kind;
    public final Object source;
    public final e6.a_2 transform;

    public TransformSequence(IteratorSource source, r6.l_2 function, int kind) {
        this.kind = kind;
        this.source = source;
        this.transform = function;
    }

    @Override // IteratorSource
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new AppScanner(this);
            case 1:
                return new TransformingIterator(this);
            default:
                return new DerivedIterator(this);
        }
    }

    public TransformSequence(InstallSource installSource, r6.l_2 function) {
        this.kind = 2;
        this.source = installSource;
        this.transform = (s6.j) function;
    }
}
