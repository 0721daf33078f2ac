/*
 * Declares the accessors, event handling and hide call that an ad instance exposes for xm2 ads.
 */
package app.ads2;

import ads_mobile_sdk.a2_2;
import ads_mobile_sdk.kh3;
import ads_mobile_sdk.xm2;

public interface AdInstance {
    kh3 getAdInfo();

    a2_2 getAdapter();

    Z4.t_2 getEventSink();

    O2.A_2 getResponseInfo();

    void hide(xm2 ad);

    Object onAdEvent(xm2 ad);

    void setResponseInfo(O2.A_2 info);
}
