/*
 * Data source that pairs its item list with a Uri.
 */
package app.drawing;

import android.net.Uri;

import java.util.List;

public final class UriDataSource extends DataSource {
    public final Uri uri;

    public UriDataSource(List list, Uri uri) {
        super(list);
        this.uri = uri;
    }
}
