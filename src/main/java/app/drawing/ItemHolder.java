/*
 * Wraps one list of items, stored by reference without a copy.
 */
package app.drawing;

import java.util.List;

public final class ItemHolder {
    public final List items;

    public ItemHolder(List list) {
        this.items = list;
    }
}
