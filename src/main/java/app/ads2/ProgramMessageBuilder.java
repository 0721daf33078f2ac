/*
 * Final iu0 builder created from a ku0 default instance.
 */
package app.ads2;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;

public final class ProgramMessageBuilder extends iu0 {
    public ProgramMessageBuilder(ku0 defaultInstance) {
        super(defaultInstance);
    }
}
