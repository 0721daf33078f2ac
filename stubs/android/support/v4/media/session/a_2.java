// Shim: android.support.v4.media.session.a_2 = merged statics (PackageManager compat helpers; c = the app's AppsDatabase instance, the database companion's INSTANCE)
package android.support.v4.media.session;

public final class a_2 {
    private a_2() {
    }

    public static volatile com.teldavo.appinspector.model.database.AppsDatabase c;

    /** getPackageInfo with the API 33 PackageInfoFlags overload where it exists. */
    public static android.content.pm.PackageInfo l(android.content.pm.PackageManager pm, String packageName, int flags) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 33) {
                return pm.getPackageInfo(packageName, android.content.pm.PackageManager.PackageInfoFlags.of(flags));
            }
            return pm.getPackageInfo(packageName, flags);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // Kotlin callers see no checked exceptions: NameNotFoundException passes through as is.
            throw a_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** The installing package (getInstallSourceInfo from API 30), or null when unknown. */
    public static String i(android.content.pm.PackageManager pm, String packageName) {
        try {
            if (android.os.Build.VERSION.SDK_INT >= 30) {
                return pm.getInstallSourceInfo(packageName).getInstallingPackageName();
            }
            return pm.getInstallerPackageName(packageName);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * SHA-256 of the package's signing certificate (AppEnrichmentCoroutine passes it to
     * ExportableApp's signatureSha256), or null when it can't be read.
     */
    public static String n(android.content.pm.PackageManager pm, String packageName) {
        try {
            return app.detail.viewmodel.LoadAppInfoTask.signatureSha256(l(pm, packageName,
                    android.content.pm.PackageManager.GET_SIGNATURES | android.content.pm.PackageManager.GET_SIGNING_CERTIFICATES));
        } catch (Exception e) {
            return null;
        }
    }
}
