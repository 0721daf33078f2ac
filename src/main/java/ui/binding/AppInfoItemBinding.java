/*
 * Abstract data-binding holder for one app list row that keeps the icon, title, subtitle and
 * overflow button views. inflate builds the concrete binding from the app_item layout, and the
 * generated subclass implements setApp to turn an AppInfo into row text.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.teldavo.appinspector.R;

import com.teldavo.appinspector.domain.AppInfo;

public abstract class AppInfoItemBinding extends ViewDataBinding {

    public static final int NONE;
    public AppInfo appInfo;
    public final AppCompatImageView icon;
    public final TextView title;
    public final AppCompatImageButton moreButton;
    public final TextView subtitle;

    static {
        NONE = 0;
    }

    public AppInfoItemBinding(View view, AppCompatImageView icon, TextView title,
                              AppCompatImageButton moreButton, TextView subtitle) {
        // The 0 means no observed fields, because the row text comes only from setApp.
        super(view, 0);
        this.icon = icon;
        this.title = title;
        this.moreButton = moreButton;
        this.subtitle = subtitle;
    }

    public abstract void setApp(AppInfo app);

    public static AppInfoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight through; with false, the caller must add the returned
        // root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.app_item, parent, attachToParent);
    }
}
