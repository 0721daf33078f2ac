/*
 * Holds a depth, one transform buffer and a list of entries; the third constructor argument is not
 * stored.
 */
package app.drawing;

import java.util.ArrayList;

public final class GroupData {
    public final int depth;
    public final ElementBuffer transform;
    public final ArrayList entries;

    public GroupData(int depth, ElementBuffer transform, ElementBuffer unused, ArrayList entries) {
        this.depth = depth;
        this.transform = transform;
        this.entries = entries;
    }
}
