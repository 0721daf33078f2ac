/*
 * Both references are final and assigned only in the constructor, so a binding stays tied to the
 * views it was built with.
 */
package helper;

import android.widget.TextView;

/** Binding of the analysis "see all" row: one TextView is both the container and the text. */
public final class SeeAllBinding {
    public final TextView text;
    public final TextView container;

    public SeeAllBinding(TextView text, int kind, TextView container) {
        this.text = text;
        this.container = container;
    }
}
