// Shim: app.ads2.SdkVersions stands for android.os.ext.SdkExtensions (R extension level).
package app.ads2;

import android.os.Build;
import android.os.ext.SdkExtensions;

public final class SdkVersions {
    private SdkVersions() {
    }

    // = SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R); 0 below API 30.
    public static int getExtensionVersion() {
        return Build.VERSION.SDK_INT >= 30 ? SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R) : 0;
    }
}
