/*
 * Iterates a SparseArray's keys by index, and SparseArray keeps its keys in ascending order.
 */
package util.collections;

import android.util.SparseArray;

import kotlin.collections.IntIterator;

public final class SparseArrayKeyIterator extends IntIterator {
    public int index;
    public final SparseArray keys;

    public SparseArrayKeyIterator(SparseArray sparseArray) {
        this.keys = sparseArray;
    }

    @Override
    public final int nextInt() {
        int i = this.index;
        this.index = i + 1;
        // There is no bounds check, so callers must ask hasNext first.
        return this.keys.keyAt(i);
    }

    @Override
    public final boolean hasNext() {
        // size is read on each call, so adding or removing entries mid-iteration moves the end.
        return this.index < this.keys.size();
    }
}
