/*
 * Loads a rewarded interstitial, shows it, and turns its outcome into one call on the UI thread.
 * rewardEarned is shared by the ad's reward listener and SchedulingTask. The listener sets it
 * while the ad is showing, and finish passes the same reference on, so SchedulingTask reads its
 * final value.
 */
package app.tasks;

import androidx.appcompat.app.AlertDialog;

import app.analysis.ui.FragmentActionFunction;
import app.export.DeferredAction;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.rewardedinterstitial.RewardedInterstitialAdEventCallback;
import com.teldavo.appinspector.ui.MainActivity;

import kotlin.jvm.internal.Ref;

import scheduling.SchedulingTask;

/**
 * The rewarded interstitial shown before an export (ExportDialogClickListener kind 0). When the
 * ad is gone (dismissed, failed to show or failed to load) it ends in SchedulingTask's default
 * step on the main thread: MainActivity.rewardedAdInProgress is cleared, then the export runs when the reward
 * was earned, else the failure step.
 */
public final class InterstitialAdCallback implements AdLoadCallback<RewardedInterstitialAd> {
    public final MainActivity activity;
    public final AlertDialog progressDialog;
    public final DeferredAction onRewarded;
    public final FragmentActionFunction onFailed;
    public final Ref.BooleanRef rewardEarned = new Ref.BooleanRef();

    public InterstitialAdCallback(MainActivity activity, AlertDialog progressDialog, DeferredAction onRewarded, FragmentActionFunction onFailed) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.onRewarded = onRewarded;
        this.onFailed = onFailed;
    }

    /**
     * Every ending passes through here. SchedulingTask kind 1 is posted to the UI thread rather
     * than run inline, so it always executes on the main thread.
     */
    private void finish() {
        activity.runOnUiThread(new SchedulingTask(activity, rewardEarned, onRewarded, onFailed, 1));
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {
        // Dismissing the progress dialog and showing the ad both touch the activity's UI, so both
        // are posted to the UI thread.
        activity.runOnUiThread(() -> {
            progressDialog.dismiss();
            // The event callback is set before show is called, so neither a dismissal nor a
            // failure to show can be missed.
            ad.setAdEventCallback(new RewardedInterstitialAdEventCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    finish();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
                    finish();
                }
            });
            ad.show(activity, reward -> rewardEarned.element = true);
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Nothing was shown, so rewardEarned is still false when SchedulingTask reads it.
        finish();
    }
}
