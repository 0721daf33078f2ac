/*
 * Turns fetcher inputs into results, with mode choosing between two jobs that share the cl2
 * dependencies. Mode 0 checks that an mk client mode is supported and otherwise reports it and
 * throws. Any other mode fetches a program for the current jl2 through a yt0 client, waits for its
 * nl2 response and maps it to an fm0 whose status tells the outcome: no update, empty or
 * unparsable payload, unchanged program, failed signature check, or a new program. A new program
 * comes back rebuilt with the current client mode, plus its payload and bytecode.
 */
package app.ads2;

import ads_mobile_sdk.bj1;
import ads_mobile_sdk.bu0;
import ads_mobile_sdk.cl2;
import ads_mobile_sdk.fl0;
import ads_mobile_sdk.fm0;
import ads_mobile_sdk.hr;
import ads_mobile_sdk.iu0;
import ads_mobile_sdk.jl2;
import ads_mobile_sdk.kl2;
import ads_mobile_sdk.mk;
import ads_mobile_sdk.nk;
import ads_mobile_sdk.nl2;
import ads_mobile_sdk.pl2;
import ads_mobile_sdk.qg3;
import ads_mobile_sdk.qm1;
import ads_mobile_sdk.rn3;
import ads_mobile_sdk.th3;
import ads_mobile_sdk.ul0;
import ads_mobile_sdk.yt0;
import ads_mobile_sdk.z6_2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/** A {@link M3.c_2} class for parsing program response. */
public final class ProgramFetcher implements M3.c_2 {
    public final int mode;
    public final cl2 deps;

    public ProgramFetcher(cl2 deps, int mode) {
        this.mode = mode;
        this.deps = deps;
    }

    @Override // M3.c_2
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0: {
                mk clientMode = (mk) obj;
                Pattern pattern = nk.c;
                int ordinal = clientMode.ordinal();
                // Only ordinals 1 to 5 are accepted and map to 0; an mk with ordinal 0 or 6 and
                // above is reported with code 15203 and its name, then rejected with
                // UnsupportedModeException.
                if (ordinal != 1 && ordinal != 2 && ordinal != 3 && ordinal != 4 && ordinal != 5) {
                    fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                    String name = clientMode.name();
                    ((qm1) this.deps.d.a).a(15203, -1L, null, name);
                    throw new UnsupportedModeException();
                }
                return 0;
            }
            default: {
                final jl2 current = (jl2) obj;
                ValueProvider modeProvider = this.deps.b;
                String currentProgramId = current.r().r();
                String currentProgramHash = current.r().o();
                fl0 invocationEvent = fl0.EVENT_ID_DG_FETCHER_GASS_CLIENT_INVOCATION;
                th3 events = this.deps.d;
                EventReporter reporter = events.a;
                // The qg3 trace is started before the client is created and ended on both paths:
                // on failure it records the throwable, ends in finally and rethrows; on success it
                // ends after the try.
                qg3 trace = new qg3(invocationEvent, events.b, reporter);
                nl2 response;
                try {
                    trace.b();
                    Context context = this.deps.a;
                    mk value = (mk) modeProvider.get();
                    z6_2 config = this.deps.g;
                    // The id and hash from current.r() given to the client are the same values
                    // later compared with the parsed program to detect an unchanged one.
                    yt0 client = new yt0(context, value, currentProgramId, currentProgramHash, config);
                    long startMillis = client.i;
                    try {
                        // Waits at most 50000 ms; an interrupt is reported with code 2009 and
                        // leaves response null.
                        response = (nl2) client.f.poll(50000, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        client.a(2009, startMillis, e);
                        response = null;
                    }
                    // Code 3004 is reported with the start time whether or not a response arrived.
                    client.a(3004, startMillis, null);
                    if (response == null) {
                        // A missing response is replaced by an nl2 built with null bytes, so the
                        // status checks below always have an object to read.
                        response = new nl2((byte[]) null, 1, 1);
                    }
                } catch (Throwable th) {
                    try {
                        trace.a(th);
                        throw th;
                    } finally {
                        trace.a();
                    }
                }
                trace.a();
                int status = response.c;
                fm0 result;
                // Status 2 short-circuits to result status 4 without looking at any bytes.
                if (status == 2) {
                    events.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_NO_UPDATE);
                    FetchResultBuilder builder = fm0.s();
                    builder.setStatus(4);
                    result = (fm0) builder.a();
                } else {
                    byte[] bytes = response.b;
                    // Null or zero-length payloads end with result status 8.
                    if (bytes != null && bytes.length != 0) {
                        bu0 program;
                        try {
                            // Lets the compiler accept the checked catch below.
                            if (false) {
                                throw (bj1) null;
                            }
                            // A bj1 from parsing is reported as code 15204 and returns result
                            // status 9, a NullPointerException returns status 10; both leave at
                            // once.
                            program = bu0.a(bytes, ul0.b());
                        } catch (bj1 e) {
                            fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                            ((qm1) reporter).a(15204, -1L, e, null);
                            FetchResultBuilder builder = fm0.s();
                            builder.setStatus(9);
                            return (fm0) builder.a();
                        } catch (NullPointerException e) {
                            events.b(fl0.EVENT_ID_DG_FETCHER_NPE_PARSING_GASS_PROGRAM);
                            FetchResultBuilder builder = fm0.s();
                            builder.setStatus(10);
                            return (fm0) builder.a();
                        }
                        // A program is usable only if p().r() and p().o() are non-empty and o()
                        // holds at least one byte; otherwise result status 11.
                        if (!program.p().r().isEmpty() && !program.p().o().isEmpty() && program.o().c().length != 0) {
                            // The fetched program is taken only when current equals jl2.q() or its
                            // id or hash differ from current's; identical id and hash give result
                            // status 11 with the same-checksum event.
                            if (current.equals(jl2.q()) || !TextUtils.equals(current.r().r(), program.p().r())
                                    || !TextUtils.equals(current.r().o(), program.p().o())) {
                                // Only for status 4 are the q() bytes written to the verifier's
                                // file and checked with rn3.a; an exception is reported as code
                                // 2026 and counts as a failed check.
                                if (status == 4) {
                                    byte[] payload = program.q().c();
                                    pl2 verifier = this.deps.f;
                                    File file = verifier.a;
                                    boolean verified;
                                    try {
                                        W6.d_2.j(file);
                                        W6.d_2.z(file, payload);
                                        verified = rn3.a(file);
                                    } catch (GeneralSecurityException | IOException e) {
                                        fl0 unspecified = fl0.EVENT_ID_UNSPECIFIED;
                                        ((qm1) verifier.c.a).a(2026, -1L, e, null);
                                        verified = false;
                                    }
                                    try {
                                        // The file is deleted whether the check passed or failed;
                                        // a SecurityException from delete is ignored.
                                        file.delete();
                                    } catch (SecurityException ignored) {
                                    }
                                    if (!verified) {
                                        events.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_SIGNATURE_VERIFICATION_FAILURE);
                                        FetchResultBuilder builder = fm0.s();
                                        // A failed check returns result status 12 before any
                                        // program is copied into the result.
                                        builder.setStatus(12);
                                        return (fm0) builder.a();
                                    }
                                }
                                FetchResultBuilder builder = fm0.s();
                                // Maps the response status to the result status: 3 to 2, 4 to 3, 6
                                // to 5, and other statuses reaching here to 1; for example a
                                // status-4 response that passed verification yields status 3.
                                int mapped = 1;
                                if (status == 2) {
                                    mapped = 4;
                                } else if (status == 3) {
                                    mapped = 2;
                                } else if (status == 4) {
                                    mapped = 3;
                                } else if (status == 6) {
                                    mapped = 5;
                                }
                                builder.setStatus(mapped);
                                iu0 programBuilder = jl2.t();
                                kl2 info = program.p();
                                programBuilder.b$1();
                                ((jl2) programBuilder.b_3).a(info);
                                // The client mode is read from the provider a second time, so it
                                // may differ from the one given to the client; its a value is
                                // stored with jl2.g and 1 is ORed into the value read by jl2.d.
                                mk clientMode = (mk) modeProvider.get();
                                programBuilder.b$1();
                                jl2 instance = (jl2) programBuilder.b_3;
                                jl2.g(instance, clientMode.a);
                                jl2.h(instance, jl2.d(instance) | 1);
                                jl2 updated = (jl2) programBuilder.a();
                                builder.b$1();
                                ((fm0) builder.b_3).a(updated);
                                hr payloadBytes = program.q();
                                builder.b$1();
                                ((fm0) builder.b_3).b(payloadBytes);
                                hr bytecode = program.o();
                                builder.b$1();
                                ((fm0) builder.b_3).a(bytecode);
                                return (fm0) builder.a();
                            }
                            events.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_SAME_CHECKSUM);
                        } else {
                            events.b(fl0.EVENT_ID_DG_FETCHER_PROGRAM_EMPTY_BYTECODE);
                        }
                        FetchResultBuilder builder = fm0.s();
                        builder.setStatus(11);
                        result = (fm0) builder.a();
                    } else {
                        events.b(fl0.EVENT_ID_GET_EMPTY_PROGRAM_FROM_GASS);
                        FetchResultBuilder builder = fm0.s();
                        builder.setStatus(8);
                        result = (fm0) builder.a();
                    }
                }
                return result;
            }
        }
    }
}
