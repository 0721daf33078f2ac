package ui.analysis.adapter;

import android.widget.TextView;

/** Binding of the analysis tip row: one TextView is both the root and the text. */
public final class TipBinding {
    public final TextView root;
    public final TextView text;

    public TipBinding(TextView root, TextView text) {
        this.root = root;
        this.text = text;
    }
}
