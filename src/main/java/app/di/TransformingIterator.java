/*
 * Iterator with two modes fixed by its constructor. Kind 0 lazily passes each element of a
 * TransformSequence's source through that sequence's transform. Kind 1 walks a view hierarchy
 * depth first, returning each view before its descendants and keeping the iterators of enclosing
 * levels on a stack held in state. Both modes are read-only and reject remove.
 */
package app.di;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;

public final class TransformingIterator implements Iterator, t6.a_2 {
    public final int kind;
    /**
     * Holds the TransformSequence in kind 0 and the ArrayList of parent iterators in kind 1; the
     * casts in next rely on this pairing.
     */
    public final Object state;
    public Iterator current;

    public TransformingIterator(ChildrenIterator root) {
        this.kind = 1;
        this.state = new ArrayList<>();
        this.current = root;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return current.hasNext();
            default:
                return current.hasNext();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.kind) {
            case 0:
                return ((r6.l_2) ((TransformSequence) this.state).transform).invoke(current.next());
            default: {
                Object next = current.next();
                View view = (View) next;
                ViewGroup viewGroup = view instanceof ViewGroup ? (ViewGroup) view : null;
                Iterator children = null;
                if (viewGroup != null) {
                    children = new ChildrenIterator(2, viewGroup);
                }
                // Depth-first walk: descend into children, and climb back to the
                // parents' iterators once the current level is exhausted.
                ArrayList stack = (ArrayList) this.state;
                // Only a group with at least one child is entered; for example, if view A has
                // children A1 and A2, the iterator that produced A is saved and A1 is the next
                // element returned.
                if (children != null && children.hasNext()) {
                    stack.add(current);
                    current = children;
                } else {
                    while (!current.hasNext() && !stack.isEmpty()) {
                        current = (Iterator) CollectionsKt.last(stack);
                        f6.p_2.L(stack);
                    }
                }
                return next;
            }
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * The source iterator is taken once here, so each TransformingIterator makes its own pass over
     * the source.
     */
    public TransformingIterator(TransformSequence transformSequence) {
        this.kind = 0;
        this.state = transformSequence;
        this.current = ((IteratorSource) transformSequence.source).iterator();
    }
}
