/*
 * Builds R3.P_2 requests from a program and bytes, optionally signed, and exposes result future
 * and sink.
 */
package app.ads2;

import ads_mobile_sdk.jl2;

public interface ProgramRequestFactory {
    R3.P_2 buildRequest(jl2 program, byte[] bytes);

    R3.P_2 buildRequestWithSignature(jl2 program, byte[] bytes, byte[] signature);

    R3.Z_2 getResultFuture();

    R3.M getResultSink();
}
