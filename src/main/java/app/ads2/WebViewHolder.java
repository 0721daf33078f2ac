/*
 * Runs a suspend block on the cy0 web view, returning COROUTINE_SUSPENDED if it suspends, else
 * Unit.
 */
package app.ads2;

import ads_mobile_sdk.cy0;
import kotlin.Unit;

public interface WebViewHolder extends ViewOwner {
    default Object runOnWebView(r6.p_2 block, k6.c_2 continuation) {
        Object result = block.invoke(getWebView(), continuation);
        if (result == j6.a_2.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    cy0 getWebView();
}
