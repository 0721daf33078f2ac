// Shim: app.results.ResultKt = kotlin.ResultKt (obfuscated name)
package app.results;

public final class ResultKt {
    private ResultKt() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
