// Stand-in for the ads SDK's load error (the SDK is not served; the stand-in's loads never fail).
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
