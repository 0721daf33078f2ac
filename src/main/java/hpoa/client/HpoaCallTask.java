/*
 * Runnable that sends a Bundle to the bound service as a binder transaction chosen by the
 * operation code: 0 sends it under transaction code 2 and logs failures as show, and every other
 * value sends it under code 3 and logs failures as endSession. Both paths read the service from
 * the client's connector. Both skip the call when no service is bound yet, and both log a
 * RemoteException instead of rethrowing it.
 */
package hpoa.client;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import app.util.TransactionCodes;

import app.binder.BinderTransactor;
import hpoa.service.HpoaServiceProxy;
import hpoa.service.IHpoaService;

public final class HpoaCallTask implements Runnable {
    public final int operation;
    public final HpoaClient client;
    public final Bundle extras;

    /**
     * The argument order differs from the field order: the client comes first and the operation
     * last, and only 0 selects the show path.
     */
    public HpoaCallTask(HpoaClient hpoaClient, Bundle bundle, int i) {
        this.operation = i;
        this.client = hpoaClient;
        this.extras = bundle;
    }

    @Override
    public final void run() {
        Bundle bundle = extras;
        HpoaClient hpoaClient = client;
        switch (operation) {
        case 0:
            try {
                HpoaServiceConnector hpoaServiceConnector = hpoaClient.connector;
                if (hpoaServiceConnector == null) {
                    // A client built without a connector ends here in a NullPointerException,
                    // which the RemoteException handler does not catch.
                    throw null;
                }
                IHpoaService iHpoaService = (IHpoaService) hpoaServiceConnector.service;
                // While the service is unbound, the bundle is dropped with no send and no log.
                if (iHpoaService != null) {
                    BinderTransactor proxy = (HpoaServiceProxy) iHpoaService;
                    Parcel parcel = proxy.obtainParcel();
                    // read for its class-loading side effect
                    int marker = TransactionCodes.MARKER;
                    // The leading 1 marks a non-null Bundle, following the AIDL parcel layout the
                    // receiver reads before unparceling the Bundle.
                    parcel.writeInt(1);
                    bundle.writeToParcel(parcel, 0);
                    // The receiver can tell this call apart from the default branch only by code 2
                    // versus 3.
                    proxy.sendTransaction(parcel, 2);
                }
            } catch (RemoteException e) {
                Log.e("HpoaClientImpl", "Failed to call hpoaService.show", e);
            }
            return;
        // Any operation value other than 0 lands here, not one specific code.
        default: 
            try {
                HpoaServiceConnector hpoaServiceConnector2 = hpoaClient.connector;
                if (hpoaServiceConnector2 == null) {
                    throw null;
                }
                IHpoaService iHpoaService2 = (IHpoaService) hpoaServiceConnector2.service;
                if (iHpoaService2 != null) {
                    BinderTransactor proxy2 = (HpoaServiceProxy) iHpoaService2;
                    Parcel parcel2 = proxy2.obtainParcel();
                    // read for its class-loading side effect
                    int marker2 = TransactionCodes.MARKER;
                    parcel2.writeInt(1);
                    bundle.writeToParcel(parcel2, 0);
                    proxy2.sendTransaction(parcel2, 3);
                }
            } catch (RemoteException e2) {
                Log.e("HpoaClientImpl", "Failed to call hpoaService.endSession", e2);
            }
        }
    }
}
