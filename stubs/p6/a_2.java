// Shim: p6.a_2 = kotlin.io.FilesKt (C readText, D writeText; UTF-8) (obfuscated name)
package p6;

public final class a_2 {
    private a_2() {
    }

    public static String C(java.io.File file) {
        return kotlin.io.FilesKt.readText(file, kotlin.text.Charsets.UTF_8);
    }

    public static void D(java.io.File file, String text) {
        kotlin.io.FilesKt.writeText(file, text, kotlin.text.Charsets.UTF_8);
    }
}
