/*
 * Wraps a single ConsentSdk reference in a final field.
 */
package consent;

import sdk.ConsentSdk;

public final class ConsentHolder {
    public final ConsentSdk sdk;

    public ConsentHolder(ConsentSdk sdk) {
        this.sdk = sdk;
    }
}
