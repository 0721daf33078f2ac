// Stand-in for the ads SDK's banner AdView (the SDK is not served): a plain empty view.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Empty here; the SDK's destroy frees the banner's ad.
     */
    public void destroy() {
    }
}
