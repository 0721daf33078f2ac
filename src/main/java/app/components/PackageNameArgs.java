/*
 * Wraps the one required navigation argument, read out of the destination's Bundle, in an
 * immutable holder.
 */
package app.components;

import android.os.Bundle;

import androidx.navigation.NavArgs;

/**
 * Navigation arguments of the components screen: the inspected package (required). The "title"
 * argument is read by the navigation label only.
 */
public final class PackageNameArgs implements NavArgs {
    private final String packageName;

    public PackageNameArgs(String packageName) {
        this.packageName = packageName;
    }

    public static PackageNameArgs fromBundle(Bundle bundle) {
        // Set before reading so Parcelable values in the bundle load through this app's class
        // loader.
        bundle.setClassLoader(PackageNameArgs.class.getClassLoader());
        // A missing key and a key holding null are rejected separately, each with
        // IllegalArgumentException, so an instance never holds a null package name.
        if (!bundle.containsKey("packageName")) {
            throw new IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue");
        }
        String packageName = bundle.getString("packageName");
        if (packageName == null) {
            throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
        }
        return new PackageNameArgs(packageName);
    }

    public String getPackageName() {
        return this.packageName;
    }
}
