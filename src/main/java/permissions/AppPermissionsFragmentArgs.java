/*
 * Holds the navigation arguments for the app permissions screen, a package name and a title, both
 * required to be non-null strings. fromBundle copies them out of a Bundle into the values map, and
 * the getters read them back from that map. equals, hashCode and toString are all built from those
 * two stored values, so two instances made from bundles with equal strings compare equal.
 */
package permissions;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;
public final class AppPermissionsFragmentArgs implements NavArgs {
    public final HashMap values = new HashMap();

    /**
     * Checks packageName before title, so a bundle missing both reports packageName; an instance
     * is returned only after both strings are stored, and every other path throws
     * IllegalArgumentException.
     */
    public static AppPermissionsFragmentArgs fromBundle(Bundle bundle) {
        AppPermissionsFragmentArgs appPermissionsFragmentArgs = new AppPermissionsFragmentArgs();
        // Sets the class loader on the bundle before any value is read from it.
        bundle.setClassLoader(AppPermissionsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("packageName")) {
            String string = bundle.getString("packageName");
            if (string != null) {
                appPermissionsFragmentArgs.values.put("packageName", string);
                if (bundle.containsKey("title")) {
                    String string2 = bundle.getString("title");
                    if (string2 != null) {
                        appPermissionsFragmentArgs.values.put("title", string2);
                        return appPermissionsFragmentArgs;
                    }
                    throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                }
                throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"packageName\" is marked as non-null but was passed a null value.");
        }
        throw new IllegalArgumentException("Required argument \"packageName\" is missing and does not have an android:defaultValue");
    }

    public String getPackageName() {
        return (String) this.values.get("packageName");
    }

    public String getTitle() {
        return (String) this.values.get("title");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj == null || AppPermissionsFragmentArgs.class != obj.getClass())) {
            AppPermissionsFragmentArgs appPermissionsFragmentArgs = (AppPermissionsFragmentArgs) obj;
            // A key present on one side and absent on the other makes them unequal, even though
            // the getter would return null on both.
            if (this.values.containsKey("packageName") != appPermissionsFragmentArgs.values.containsKey("packageName")) {
                return false;
            }
            if (getPackageName() == null ? appPermissionsFragmentArgs.getPackageName() != null : !getPackageName().equals(appPermissionsFragmentArgs.getPackageName())) {
                return false;
            }
            if (this.values.containsKey("title") != appPermissionsFragmentArgs.values.containsKey("title")) {
                return false;
            }
            if (getTitle() == null ? appPermissionsFragmentArgs.getTitle() == null : getTitle().equals(appPermissionsFragmentArgs.getTitle())) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: with both values null the result is (0 + 31) * 31 + 0 = 961.
        return (((getPackageName() != null ? getPackageName().hashCode() : 0) + 31) * 31) + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "AppPermissionsFragmentArgs{packageName=" + getPackageName() + ", title=" + getTitle() + "}";
    }
}
