// Shim: app.ads2.B_2 = SdkExtensions helper (obfuscated name); t = SdkVersions.getExtensionVersion(), the R extension level
package app.ads2;

public final class B_2 {
    private B_2() {
    }

    public static int t() {
        return SdkVersions.getExtensionVersion();
    }
}
