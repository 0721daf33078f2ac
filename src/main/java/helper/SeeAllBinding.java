package helper;

import android.widget.TextView;

/** Binding of the analysis "see all" row: one TextView is both the container and the text. */
public final class SeeAllBinding {
    public final TextView binding;
    public final TextView container;

    public SeeAllBinding(TextView binding, int kind, TextView container) {
        this.binding = binding;
        this.container = container;
    }
}
