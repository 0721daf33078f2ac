/*
 * Declares a single provide method that returns a dd1.
 */
package app.ads2;

import ads_mobile_sdk.dd1;

public interface ConfigProvider {
    dd1 provide();
}
