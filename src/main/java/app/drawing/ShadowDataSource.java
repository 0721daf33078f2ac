/*
 * Data source that pairs its item list with one Shadow.
 */
package app.drawing;

import java.util.List;

public final class ShadowDataSource extends DataSource {
    public final Shadow shadow;

    public ShadowDataSource(List list, Shadow shadow) {
        super(list);
        this.shadow = shadow;
    }
}
