// Stand-in for the ads SDK's reward item (the SDK is not served).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
