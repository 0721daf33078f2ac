/*
 * Kotlin function reference to System.currentTimeMillis that takes no arguments. invoke returns
 * the current time in milliseconds, boxed as a Long, and the static instance is the shared copy.
 */
package app.events;

public final class CurrentTimeSupplier extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public static final CurrentTimeSupplier instance = new CurrentTimeSupplier(0, System.class, "currentTimeMillis", "currentTimeMillis()J", 0);

    public CurrentTimeSupplier(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return Long.valueOf(System.currentTimeMillis());
    }
}
