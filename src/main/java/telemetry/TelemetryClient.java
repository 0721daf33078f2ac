/*
 * Wraps the telemetry client base so that every instance uses one shared API descriptor.
 */
package telemetry;

import app.core.ApiOptions;

import app.helper.TelemetryApi;

import android.content.Context;

import app.ads2.ClientFactory;

import api.ConnectionCallbacks;

import api.FailureListener;

import api.TelemetryClientBase;

public final class TelemetryClient extends TelemetryClientBase {

    public static final TelemetryApi API;

    static {
        // Built once when the class loads, so every client created with TelemetryClient.API shares
        // this descriptor, its factory and its options.
        ClientFactory factory = new ClientFactory();
        ApiOptions config = new ApiOptions(3);
        API = new TelemetryApi("ClientTelemetry.API", config, factory);
    }

    public TelemetryClient(Context context, TelemetryApi api, ConnectionCallbacks connected, FailureListener listener) {
        super(context, api, connected, listener);
    }
}
