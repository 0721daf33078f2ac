// Shim: results.ResultChecks = kotlin.ResultKt (obfuscated name)
package results;

public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
