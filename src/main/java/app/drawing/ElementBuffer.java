/*
 * Keeps a count, an elements object and a shared flag. append treats elements as an Object array
 * filled up to size, growing it through growCapacity and copying it first while shared is set, so
 * an array marked shared is not written in place. The c0 methods instead treat elements as an
 * ActionBarContextView: b() sets shared, c() clears it, and a() acts only while it is clear.
 */
package app.drawing;

import R.c0;

import android.graphics.Point;

import androidx.appcompat.widget.ActionBarContextView;

import java.util.Arrays;

public final class ElementBuffer implements c0 {
    public int size;
    public Object elements;
    public boolean shared;

    /**
     * With defaults = 5 (bits 1 and 4), size becomes 0 and shared false, while point is kept.
     */
    public ElementBuffer(int initialSize, Point point, boolean initialShared, int defaults) {
        // Set bits in defaults select the default value of the matching argument
        initialSize = (defaults & 1) != 0 ? 0 : initialSize;
        point = (defaults & 2) != 0 ? null : point;
        initialShared = (defaults & 4) != 0 ? false : initialShared;
        this.size = initialSize;
        this.elements = point;
        this.shared = initialShared;
    }

    // Grows by half plus one, or to the next power of two when that is not enough
    public static int growCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new AssertionError("cannot store more than MAX_VALUE elements");
        }
        // For oldCapacity 10 this gives 16; if minCapacity were 20, the next step gives
        // highestOneBit(19) << 1 = 32.
        int newCapacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (newCapacity < minCapacity) {
            newCapacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // The shift can pass Integer.MAX_VALUE and turn negative; that case is capped at
        // MAX_VALUE.
        if (newCapacity < 0) {
            return Integer.MAX_VALUE;
        }
        return newCapacity;
    }

    @Override
    public void a() {
        if (!this.shared) {
            ActionBarContextView actionBarContextView = (ActionBarContextView) this.elements;
            actionBarContextView.f = null;
            ActionBarContextView.b(actionBarContextView, this.size);
        }
    }

    @Override
    public void b() {
        this.shared = true;
    }

    @Override
    public void c() {
        ActionBarContextView.a((ActionBarContextView) this.elements);
        this.shared = false;
    }

    public void append(Object... added) {
        int length = added.length;
        y2.f_2.b(length, added);
        int newSize = this.size + length;
        Object[] current = (Object[]) this.elements;
        // Arrays.copyOf returns a new array, so shared can be cleared here without a clone.
        if (current.length < newSize) {
            this.elements = Arrays.copyOf(current, growCapacity(current.length, newSize));
            this.shared = false;
        } else if (this.shared) {
            // Copy before writing so a shared array is left untouched
            this.elements = current.clone();
            this.shared = false;
        }
        // Writing starts at the old size, so added items follow the existing ones in order.
        System.arraycopy(added, 0, (Object[]) this.elements, this.size, length);
        this.size += length;
    }

    public ElementBuffer() {}
}
