/*
 * iu0 builder whose setResultCode translates codes 1 to 5 into stored numbers 0 to 4 on the cc2
 * message and ORs 4 into the value read by cc2.c.
 */
package app.ads2;

import ads_mobile_sdk.cc2;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.ku0;
import ads_mobile_sdk.yb1;

public final class ResultCodeBuilder extends iu0 {

    public final void setResultCode(int result) {
        b$1();
        cc2 message = (cc2) this.b_3;
        // Code 6 has no number and throws IllegalArgumentException before the switch; codes
        // outside 1 to 6 reach default, where throw null raises a NullPointerException. Example:
        // code 3 stores 2.
        if (result == 6) {
            byte[] emptyBytes = yb1.a;
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        int number;
        switch (result) {
            case 1:
                number = 0;
                break;
            case 2:
                number = 1;
                break;
            case 3:
                number = 2;
                break;
            case 4:
                number = 3;
                break;
            case 5:
                number = 4;
                break;
            case 6:
                number = -1;
                break;
            default:
                throw null;
        }
        cc2.g(message, number);
        cc2.d(message, cc2.c(message) | 4);
    }

    public ResultCodeBuilder(ku0 defaultInstance) {
        super(defaultInstance);
    }
}
