// Stand-in for the ads SDK's rewarded interstitial (the SDK is not served): load succeeds at
// once; show() reports shown, the reward earned, then dismissed.
package com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial;

import android.app.Activity;
import android.util.Log;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

public class RewardedInterstitialAd {
    private final AdRequest request;
    private RewardedInterstitialAdEventCallback adEventCallback;

    RewardedInterstitialAd(AdRequest request) {
        this.request = request;
    }

    public static void load(AdRequest request, AdLoadCallback<RewardedInterstitialAd> callback) {
        Log.i("AdsStandIn", "rewarded interstitial loaded: " + request.getAdUnitId());
        callback.onAdLoaded(new RewardedInterstitialAd(request));
    }

    public RewardedInterstitialAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(RewardedInterstitialAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Log.i("AdsStandIn", "rewarded interstitial shown: " + request.getAdUnitId());
        RewardedInterstitialAdEventCallback callback = adEventCallback;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
        // Always grants a fixed reward of 1 of type "reward", even with no event callback set; the
        // SDK grants the amount and type set for the ad unit, and only once the user earns it.
        rewardListener.onUserEarnedReward(new RewardItem() {
            @Override
            public int getAmount() {
                return 1;
            }

            @Override
            public String getType() {
                return "reward";
            }
        });
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }
}
