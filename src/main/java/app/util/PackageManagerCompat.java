/*
 * Wraps three PackageManager lookups whose calls changed across API levels. getSignatureSha256 is
 * built on getPackageInfo. The installer and signature lookups turn any failure into null, while
 * getPackageInfo lets NameNotFoundException through.
 */
package app.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import app.detail.viewmodel.LoadAppInfoTask;

/** The app's PackageManager helpers: package info, installer and signing certificate, on every API level. */
public final class PackageManagerCompat {
    private PackageManagerCompat() {
    }

    /** getPackageInfo with the API 33 PackageInfoFlags overload where it exists. */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName, int flags) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                // From API 33 the flags are passed as PackageInfoFlags; older levels take the
                // plain int.
                return pm.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(flags));
            }
            return pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // Kotlin callers see no checked exceptions: NameNotFoundException passes through as is.
            throw PackageManagerCompat.<RuntimeException>rethrow(e);
        }
    }

    /**
     * T is inferred as RuntimeException, so javac asks for no throws clause. The cast is erased,
     * so the original checked exception is thrown unchanged.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }

    /** The installing package (getInstallSourceInfo from API 30), or null when unknown. */
    public static String getInstallerPackageName(PackageManager pm, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // getInstallSourceInfo throws for an unknown package, and the catch turns that
                // into null.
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
    public static String getSignatureSha256(PackageManager pm, String packageName) {
        try {
            // Both flags are requested, so signatures and, from API 28, signingInfo are filled.
            // The NameNotFoundException that getPackageInfo rethrows is caught here too.
            return LoadAppInfoTask.signatureSha256(getPackageInfo(pm, packageName,
                    PackageManager.GET_SIGNATURES | PackageManager.GET_SIGNING_CERTIFICATES));
        } catch (Exception e) {
            return null;
        }
    }
}
