// Shim: j6.a_2 = kotlin.coroutines.intrinsics.IntrinsicsKt (COROUTINE_SUSPENDED) (obfuscated name)
package j6;

public final class a_2 {
    private a_2() {
    }

    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
