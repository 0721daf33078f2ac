// Shim: s6.t_2 = kotlin.jvm.internal.Reflection (obfuscated name)
package s6;

public final class t_2 {
    private t_2() {
    }

    public static kotlin.reflect.KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
