package app.ads2;

import ads_mobile_sdk.z42;

public final class InterstitialAdAdapter implements AdAction {
    /**
     * The adapter supplied at construction.
     */
    public final z42 adapter;

    public InterstitialAdAdapter(z42 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        s6.i_2.k("interstitialAd");
        throw null;
    }
}
