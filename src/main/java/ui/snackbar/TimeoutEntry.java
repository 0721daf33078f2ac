/*
 * Records a bar's timeout and pause flag, and holds its owner callback only weakly so queued
 * entries don't keep the owner alive.
 */
package ui.snackbar;

import java.lang.ref.WeakReference;

public final class TimeoutEntry {
    public final WeakReference ownerRef;
    public boolean paused;
    public int timeoutMs;

    public TimeoutEntry(int timeoutMs, ManagerCallback owner) {
        this.ownerRef = new WeakReference(owner);
        this.timeoutMs = timeoutMs;
    }
}
