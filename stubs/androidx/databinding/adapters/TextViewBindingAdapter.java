// Stand-in for the data-binding adapters' TextViewBindingAdapter (not served): setText from a binding expression.
package androidx.databinding.adapters;

import android.widget.TextView;

public final class TextViewBindingAdapter {
    private TextViewBindingAdapter() {
    }

    /** Sets the text unless it is already shown (the adapter's check that keeps selection and cursor). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        // Ignores span-only changes; the library compares Spanned text with equals instead.
        if (text != null && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
