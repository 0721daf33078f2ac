/*
 * Abstract data-binding holder for a text item with two texts, an image and a detail text; it
 * binds no expressions.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {

    public final TextView firstText;
    public final TextView secondText;
    public final AppCompatImageView email;
    public final TextView privacyPolicy;

    public TextItemBinding(View view, TextView labelText, TextView valueText, AppCompatImageView iconImage,
                           TextView detailText) {
        // Parameters are stored under other names: labelText in firstText, valueText in
        // secondText, iconImage in email and detailText in privacyPolicy.
        super(view, 0);
        this.firstText = labelText;
        this.secondText = valueText;
        this.email = iconImage;
        this.privacyPolicy = detailText;
    }
}
