/*
 * Background task body that sets the shared GlobalState.current to null and returns null; the
 * constructor passes the TelemetryApi to AsyncTaskBase.
 */
package app.ads2;

import ads_mobile_sdk.AsyncTaskBase;
import app.helper.TelemetryApi;

public final class ResetTask extends AsyncTaskBase {
    @Override
    public final Object doInBackground(Object[] params) {
        GlobalState.current = null;
        return null;
    }

    public ResetTask(TelemetryApi telemetryApi) {
        super(telemetryApi);
    }
}
