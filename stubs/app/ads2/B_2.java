// Shim: app.ads2.B_2 = SdkExtensions helper (obfuscated name); t = SdkExtensions.getExtensionVersion(R), API 30+
package app.ads2;

public final class B_2 {
    private B_2() {
    }

    public static int t() {
        return android.os.ext.SdkExtensions.getExtensionVersion(android.os.Build.VERSION_CODES.R);
    }
}
