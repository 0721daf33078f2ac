// Stand-in for the ads SDK's show error (the SDK is not served; the stand-in's ads always show).
package com.google.android.libraries.ads.mobile.sdk.common;

public class FullScreenContentError {
    public final String message;

    public FullScreenContentError(String message) {
        this.message = message;
    }
}
