/*
 * Treats a map of child nodes plus an optional parent as one cancellable unit. It counts as active
 * while any child's job or the parent's job is active, and cancel reaches every child and then the
 * parent.
 */
package pdf.render;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class CompositeCancellable implements AppScanner {
    public final Map children;
    public final CancellableNode parent;

    public CompositeCancellable(Map children, CancellableNode cancellableNode) {
        this.children = children;
        this.parent = cancellableNode;
    }

    @Override
    public final boolean isActive() {
        boolean any = false;
        Iterable iterable = (Iterable) children.values();
        // The empty-collection test skips the loop, so an empty map leaves the answer to the
        // parent alone.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                // Stops at the first active child.
                if (((CancellableNode) it.next()).job.isActive()) {
                    any = true;
                    break;
                }
            }
        }
        if (any) {
            return true;
        }
        CancellableNode cancellableNode = this.parent;
        // A null parent counts as inactive.
        if (cancellableNode != null && cancellableNode.job.isActive()) {
            return true;
        }
        return false;
    }

    @Override
    public final void cancel() {
        // Every child is cancelled, active or not, in the map's iteration order.
        Iterator it = children.values().iterator();
        while (it.hasNext()) {
            ((CancellableNode) it.next()).cancel();
        }
        CancellableNode cancellableNode = this.parent;
        if (cancellableNode != null) {
            cancellableNode.cancel();
        }
    }
}
