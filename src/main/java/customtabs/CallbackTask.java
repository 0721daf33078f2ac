/*
 * Runnable that the stub posts to the main thread for each callback event. It is tagged with an
 * integer code that depends on which constructor was used. Only the code and the stub are kept;
 * bundles, URIs, strings and the other arguments passed to any constructor are discarded.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class CallbackTask implements Runnable {
    /**
     * The stub produces 0, 1, 2, 3, 6 and 8 through the two generic constructors, and the other
     * constructors fix 4, 5 or 7; 8 lands in the default branch of run.
     */
    public final int code;
    public final CustomTabsServiceStub stub;

    public CallbackTask(int code, Bundle data, CustomTabsServiceStub stub) {
        this.code = code;
        this.stub = stub;
    }

    // Every event only null-checks the callback; nothing is forwarded.
    @Override
    public final void run() {
        switch (code) {
            case 0:
                stub.callback.getClass();
                return;
            case 1:
                stub.callback.getClass();
                return;
            case 2:
                stub.callback.getClass();
                return;
            case 3:
                stub.callback.getClass();
                return;
            case 4:
                stub.callback.getClass();
                return;
            case 5:
                stub.callback.getClass();
                return;
            case 6:
                stub.callback.getClass();
                return;
            case 7:
                stub.callback.getClass();
                return;
            default:
                stub.callback.getClass();
                return;
        }
    }

    /**
     * The String argument is dropped along with the Bundle; only code and stub are stored.
     */
    public CallbackTask(CustomTabsServiceStub stub, String defaultValue, Bundle data, int code) {
        this.code = code;
        this.stub = stub;
    }

    /**
     * Always code 4; the navigation event, URL, flag and extras are not kept.
     */
    public CallbackTask(CustomTabsServiceStub stub, int navigationEvent, Uri url, boolean isInitial, Bundle extras) {
        this.code = 4;
        this.stub = stub;
    }

    public CallbackTask(CustomTabsServiceStub stub, int dataId, int dataType, Bundle args) {
        this.code = 5;
        this.stub = stub;
    }

    public CallbackTask(CustomTabsServiceStub stub, int relationType, int originType, int requestedType, int replyType, int flags, Bundle extras) {
        this.code = 7;
        this.stub = stub;
    }
}
