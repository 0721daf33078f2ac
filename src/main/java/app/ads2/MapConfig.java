/*
 * Wraps a Map by handing it unchanged to the BaseMap constructor.
 */
package app.ads2;

import ads_mobile_sdk.BaseMap;

import java.util.Map;

public final class MapConfig extends BaseMap {
    public MapConfig(Map map) {
        super(map);
    }
}
