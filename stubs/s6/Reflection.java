// Shim: s6.Reflection = kotlin.jvm.internal.Reflection (obfuscated name)
package s6;

public final class Reflection {
    private Reflection() {
    }

    public static kotlin.reflect.KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
