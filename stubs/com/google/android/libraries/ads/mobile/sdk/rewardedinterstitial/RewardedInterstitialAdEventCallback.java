// Stand-in for the ads SDK's rewarded-interstitial events (the SDK is not served).
package com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial;

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;

public interface RewardedInterstitialAdEventCallback extends InterstitialAdEventCallback {
}
