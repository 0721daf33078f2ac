/*
 * Exposes ir0.a as the shared constant DEFAULT_CONFIG.
 */
package app.ads2;

import ads_mobile_sdk.ir0;

public interface DefaultConfigHolder {

  ir0 DEFAULT_CONFIG = ir0.a;
}
