/*
 * Abstract base that holds a list of items for its subclasses.
 */
package app.drawing;

import java.util.List;

public abstract class DataSource {
    public final List items;

    public DataSource(List items) {
        this.items = items;
    }
}
