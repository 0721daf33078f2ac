/*
 * Shows the About screen. It inflates fragment_about with data binding, fills in the app name and
 * version text, and hooks the email icon and privacy-policy text to click handlers through
 * trackClick, using the ABOUT screen and the event logger. The event logger is created lazily and
 * in a thread-safe way the first time it is needed.
 */
package com.teldavo.appinspector.ui.about.fragment;

import com.teldavo.appinspector.R;
import app.ui.handlers.AboutClickHandler;
import app.ui.handlers.DeferredValueProvider;

import hpoa.client.FabVisibilityHelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.collections.MapsKt;

import app.events.EventLogger;
import app.events.Screen;
import app.events.ScreenProvider;

import kotlin.jvm.internal.Intrinsics;

import ui.binding.TextItemBinding;

import kotlin.LazyKt;

public final class AboutFragment extends Fragment implements ScreenProvider {

    /**
     * Set in onCreateView and null before that. Each read checks it and throws an
     * uninitialized-property error if it is missing.
     */
    public TextItemBinding binding;

    public final Screen screen = Screen.ABOUT;

    /**
     * With SYNCHRONIZED, the logger is created only once even if several threads ask for it first
     * at the same time.
     */
    public final Object lazyEventLogger = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new DeferredValueProvider(0, this));

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        DataBinderMapperImpl mapper = DataBindingUtil.sMapper;
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // Looks up the generated binding for this layout from the inflated view.
        TextItemBinding textItemBinding = (TextItemBinding) DataBindingUtil.sMapper.getDataBinder(view, R.layout.fragment_about);
        this.binding = textItemBinding;
        if (textItemBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        String string = getResources().getString(R.string.app_name);
        textItemBinding.firstText.setText(string);
        TextItemBinding textItemBinding2 = this.binding;
        if (textItemBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The version text is the localized label followed by a literal suffix in code, not a
        // value read from the installed package.
        String appVersion = getResources().getString(R.string.version) + " 2.0.6";
        textItemBinding2.secondText.setText(appVersion);
        TextItemBinding textItemBinding3 = this.binding;
        if (textItemBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        AppCompatImageView email = textItemBinding3.email;
        Intrinsics.checkNotNullExpressionValue(email, "email");
        EventLogger eventLogger = (EventLogger) ((Lazy) this.lazyEventLogger).getValue();
        AboutClickHandler emailClick = new AboutClickHandler(this, 0);
        // Each control gets its own handler instance and its own event name. The empty map means
        // no extra parameters are passed.
        FabVisibilityHelper.trackClick(email, eventLogger, this.screen, "email", MapsKt.emptyMap(), emailClick);
        TextItemBinding textItemBinding4 = this.binding;
        if (textItemBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        TextView privacyPolicy = textItemBinding4.privacyPolicy;
        Intrinsics.checkNotNullExpressionValue(privacyPolicy, "privacyPolicy");
        EventLogger eventLogger2 = (EventLogger) ((Lazy) this.lazyEventLogger).getValue();
        AboutClickHandler privacyClick = new AboutClickHandler(this, 1);
        FabVisibilityHelper.trackClick(privacyPolicy, eventLogger2, this.screen, "privacy_policy", MapsKt.emptyMap(), privacyClick);
        ViewDataBinding textItemBinding5 = this.binding;
        if (textItemBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The root is the view inflated above, which the fragment returns as its content.
        View root = textItemBinding5.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        return root;
    }

    @Override
    public final Screen getScreen() {
        // Reports ABOUT as the screen for ScreenProvider.
        return this.screen;
    }
}
