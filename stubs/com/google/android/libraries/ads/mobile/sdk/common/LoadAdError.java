// Stand-in for the ads SDK's load error (the SDK is not served; the stand-in's loads never fail).
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
