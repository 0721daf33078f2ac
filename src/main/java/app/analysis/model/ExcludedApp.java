/*
 * Pairs a package name with an app name as an immutable value whose equality and hash depend on
 * both strings, and neither may be null.
 */
package app.analysis.model;

import kotlin.jvm.internal.Intrinsics;

public final class ExcludedApp {
    public final String packageName;
    public final String appName;

    public ExcludedApp(String packageName, String appName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(appName, "appName");
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExcludedApp)) {
            return false;
        }
        ExcludedApp excludedApp = (ExcludedApp) other;
        String otherPackageName = excludedApp.packageName;
        if (!Intrinsics.areEqual(this.packageName, otherPackageName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appName, excludedApp.appName)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is the same 31-based fold used by the other model classes: packageName's hash
        // times 31 plus appName's hash. For example, packageName "a" and appName "b" give 97*31 +
        // 98 = 3105.
        return this.appName.hashCode() + (this.packageName.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ExcludedApp(packageName=" + this.packageName + ", appName=" + this.appName + ")";
    }
}
