/*
 * Final ov subclass that passes its Map straight to ov's constructor.
 */
package app.ads2;

import ads_mobile_sdk.ov;

import java.util.Map;

public final class HeaderMap extends ov {
    public HeaderMap(Map map) {
        super(map);
    }
}
