package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.teldavo.appinspector.domain.AppInfo;

public abstract class AppInfoItemBinding extends ViewDataBinding {

    public static final int NONE;
    /**
     * Not final; it is assigned after construction and read by the Impl's executeBindings, which
     * accepts null.
     */
    public AppInfo appInfo;
    public final AppCompatImageView iconImage;
    public final TextView titleText;
    public final AppCompatImageButton actionButton;
    public final TextView subtitle;

    static {
        NONE = 0;
    }

    public AppInfoItemBinding(View view, AppCompatImageView iconImage, TextView titleText,
                              AppCompatImageButton actionButton, TextView subtitle) {
        // Zero observed fields: appInfo is a plain field, so assigning it does not trigger a
        // rebind by itself.
        super(view, 0);
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
    }
}
