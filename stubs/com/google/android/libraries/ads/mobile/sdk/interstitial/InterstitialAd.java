// Stand-in for the ads SDK's interstitial (the SDK is not served): load succeeds at once; show()
// reports shown, then dismissed.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public class InterstitialAd {
    private final AdRequest request;
    private InterstitialAdEventCallback adEventCallback;

    InterstitialAd(AdRequest request) {
        this.request = request;
    }

    public static void load(AdRequest request, AdLoadCallback<InterstitialAd> callback) {
        Log.i("AdsStandIn", "interstitial loaded: " + request.getAdUnitId());
        callback.onAdLoaded(new InterstitialAd(request));
    }

    public InterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    /**
     * Ignores the activity and dismisses at once; the SDK opens its own full-screen activity and
     * dismisses when the user closes it.
     */
    public void show(Activity activity) {
        Log.i("AdsStandIn", "interstitial shown: " + request.getAdUnitId());
        InterstitialAdEventCallback callback = adEventCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
