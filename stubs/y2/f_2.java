// Shim: y2.f_2 = kotlin.ResultKt (u throwOnFailure, f createFailure) (obfuscated name)
package y2;

public final class f_2 {
    private f_2() {
    }

    public static Object f(Throwable exception) {
        return kotlin.ResultKt.createFailure(exception);
    }

    public static void u(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
