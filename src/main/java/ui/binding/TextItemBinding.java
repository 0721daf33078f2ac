package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Four-view holder; every field is final and set only by the constructor.
 */
public abstract class TextItemBinding extends ViewDataBinding {

    public final TextView labelText;
    public final TextView valueText;
    public final AppCompatImageView iconImage;
    public final TextView detailText;

    public TextItemBinding(View view, TextView labelText, TextView valueText, AppCompatImageView iconImage,
                           TextView detailText) {
        // Zero observed fields, so no change notification reaches this binding.
        super(view, 0);
        this.labelText = labelText;
        this.valueText = valueText;
        this.iconImage = iconImage;
        this.detailText = detailText;
    }
}
