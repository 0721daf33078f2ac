/*
 * Constant-result function: the argument is ignored and mode alone picks the value, from an fm0
 * with status 5 for mode 0, null for modes 1, 2 and 5, and Boolean.FALSE for 3, to vl3 codes for
 * 4, 6, 7 and every other mode.
 */
package app.ads2;

import ads_mobile_sdk.fm0;
import ads_mobile_sdk.vl3;

public final class ResultMappingFunction implements M3.c_2 {
    public final int mode;

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                FetchResultBuilder builder = fm0.s();
                builder.setStatus(5);
                return (fm0) builder.a();
            }
            case 1:
                return null;
            case 2:
                return null;
            case 3:
                return Boolean.FALSE;
            case 4:
                return vl3.RESULT_UNKNOWN;
            case 5:
                return null;
            case 6:
                return vl3.RESULT_UPDATED;
            case 7:
                return vl3.RESULT_FAILURE_INVALID_RESPONSE;
            default:
                return vl3.RESULT_NOOP_NO_NEW_PROGRAM;
        }
    }

    public ResultMappingFunction(int mode) {
        this.mode = mode;
    }
}
