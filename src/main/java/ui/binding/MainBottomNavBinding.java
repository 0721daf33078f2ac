/*
 * Abstract data-binding holder for the main screen frame: toolbar, bottom navigation, banner ad
 * view and root container. It binds no expressions, so it only stores the views it is given.
 */
package ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class MainBottomNavBinding extends ViewDataBinding {

    public static final int NONE;
    public final AdView adView;
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout container;
    public final Toolbar toolbar;

    static {
        NONE = 0;
    }

    public MainBottomNavBinding(View view, AdView adView, BottomNavigationView bottomNavigation,
                                ConstraintLayout container, Toolbar toolbar) {
        // The 0 means no observed fields; the subclass never registers any.
        super(view, 0);
        this.adView = adView;
        this.bottomNavigation = bottomNavigation;
        this.container = container;
        this.toolbar = toolbar;
    }
}
