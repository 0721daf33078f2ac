/*
 * Keeps a z42 adapter as an AdAction whose run throws Kotlin's uninitialized-property exception
 * for interstitialAd.
 */
package app.ads2;

import ads_mobile_sdk.z42;
import kotlin.jvm.internal.Intrinsics;

public final class InterstitialAdAdapter implements AdAction {
    public final z42 adapter;

    public InterstitialAdAdapter(z42 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
        throw null;
    }
}
