/*
 * R3.A_2 that ignores its input and returns a future: mode 0 delegates to the cl2 target's c.a(),
 * other modes read a program from the g43 target's storage.
 */
package app.ads2;

import ads_mobile_sdk.ab3;
import ads_mobile_sdk.cl2;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.g43;

public final class StorageLookupFunction implements R3.A_2 {
    public final int mode;
    public final Object target;

    @Override
    public final R3.P_2 apply(Object value) {
        switch (mode) {
            case 0:
                return ((cl2) target).c.a();
            default: {
                ab3 storage = ((g43) target).b;
                fl0 eventId = fl0.EVENT_ID_DG_STORAGE_GET_PROGRAM;
                // Runs a StorageReadTask through D1.B_2.R with storage.b, then registers the
                // future with storage.c under the get-program event before returning it.
                R3.Z_2 future = D1.B_2.R(new StorageReadTask(storage, 0), storage.b);
                storage.c.a(eventId, (R3.G_2) future);
                return future;
            }
        }
    }

    public StorageLookupFunction(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
