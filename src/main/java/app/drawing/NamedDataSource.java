/*
 * Data source that pairs its item list with a name string.
 */
package app.drawing;

import java.util.List;

public final class NamedDataSource extends DataSource {
    public final String name;

    public NamedDataSource(String name, List list) {
        super(list);
        this.name = name;
    }
}
