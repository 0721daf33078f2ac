/*
 * Kotlin suspend-lambda body whose behavior is chosen by mode. create copies the lambda for a new
 * completion with arity 2, invoke builds such a copy for the given continuation, and invokeSuspend
 * does the work. Modes 0 and 1 only check the result and return Unit, mode 2 returns a freshly
 * built jq0 message, and mode 3 returns t70.p().
 */
package app.ads2;

import ads_mobile_sdk.iu0;
import ads_mobile_sdk.jq0;
import ads_mobile_sdk.t70;
import kotlin.ResultKt;
import kotlin.Unit;

public final class ProgramFetchContinuation extends k6.i_2 implements r6.p_2 {
    public final int mode;

    public ProgramFetchContinuation(int arity, i6.c_2 completion, int mode) {
        super(arity, completion);
        this.mode = mode;
    }

    @Override
    public final i6.c_2 create(i6.c_2 completion, Object value) {
        // Any mode other than 0, 1 or 2, such as 7 or a negative value, yields a copy in mode 3,
        // matching the default branches of invoke and invokeSuspend.
        switch (mode) {
            case 0:
                return new ProgramFetchContinuation(2, completion, 0);
            case 1:
                return new ProgramFetchContinuation(2, completion, 1);
            case 2:
                return new ProgramFetchContinuation(2, completion, 2);
            default:
                return new ProgramFetchContinuation(2, completion, 3);
        }
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0: {
                i6.c_2 completion = (i6.c_2) continuation;
                new ProgramFetchContinuation(2, completion, 0);
                ResultKt.throwOnFailure(unit);
                return unit;
            }
            case 1: {
                i6.c_2 completion = (i6.c_2) continuation;
                new ProgramFetchContinuation(2, completion, 1);
                ResultKt.throwOnFailure(unit);
                return unit;
            }
            case 2: {
                i6.c_2 completion = (i6.c_2) continuation;
                // Modes 2 and 3 run the new copy at once with Unit as the resumed result, so
                // invoke returns whatever invokeSuspend returns.
                return new ProgramFetchContinuation(2, completion, 2).invokeSuspend(unit);
            }
            default: {
                i6.c_2 completion = (i6.c_2) continuation;
                return new ProgramFetchContinuation(2, completion, 3).invokeSuspend(unit);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Unit unit = Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                ResultKt.throwOnFailure(result);
                return unit;
            case 1:
                ResultKt.throwOnFailure(result);
                return unit;
            case 2: {
                ResultKt.throwOnFailure(result);
                iu0 builder = jq0.v();
                builder.b$1();
                jq0 message = (jq0) builder.b_3;
                // Sets the 4 bit of the value read by jq0.c and stores it with jq0.g, then calls
                // jq0.h; builder.a() then yields the finished jq0.
                jq0.g(message, jq0.c(message) | 4);
                jq0.h(message);
                return (jq0) builder.a();
            }
            default: {
                // Mode 3 passes the incoming result to ResultKt.throwOnFailure and then returns t70.p().
                ResultKt.throwOnFailure(result);
                return t70.p();
            }
        }
    }
}
