/*
 * Carries the arguments for the navigation action from the app list to the app details screen, as
 * a NavDirections value that the androidx Navigation component reads. Values sit in a map keyed by
 * argument name. The constructor stores only the title. getArguments turns the map into a Bundle
 * and supplies a null selectedApp and an empty packageName when those keys were never stored.
 * equals, hashCode and toString read the same map through the getters.
 */
package app.export;

import com.teldavo.appinspector.R;
import android.os.Bundle;
import android.os.Parcelable;

import com.teldavo.appinspector.domain.AppInfo;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class AppDetailActionArgs implements NavDirections {

    /**
     * Keyed by argument name. Whether a key is present matters, because getArguments and equals
     * treat an absent key differently from a key that holds null.
     */
    public final HashMap arguments = new HashMap<>();

    public AppDetailActionArgs(String title) {
        // The title is stored as given, null included, so the title key is always present after
        // construction.
        arguments.put("title", title);
    }

    @Override
    public final int getActionId() {
        return R.id.action_appListFragment_to_appDetailsFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = arguments;
        // The Bundle write is chosen from AppInfo's declared type, not from the runtime object. A
        // Parcelable type or a null value goes through putParcelable, any other Serializable type
        // goes through putSerializable, and anything else throws.
        if (hashMap.containsKey("selectedApp")) {
            AppInfo obj = (AppInfo) hashMap.get("selectedApp");
            if (!Parcelable.class.isAssignableFrom(AppInfo.class) && obj != null) {
                if (Serializable.class.isAssignableFrom(AppInfo.class)) {
                    bundle.putSerializable("selectedApp", (Serializable) Serializable.class.cast(obj));
                } else {
                    throw new UnsupportedOperationException(AppInfo.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                bundle.putParcelable("selectedApp", (Parcelable) Parcelable.class.cast(obj));
            }
        } else {
            // Without a stored value the bundle still gets a selectedApp key, holding null.
            bundle.putSerializable("selectedApp", null);
        }
        if (hashMap.containsKey("title")) {
            String str = (String) hashMap.get("title");
            bundle.putString("title", str);
        }
        if (hashMap.containsKey("packageName")) {
            String str2 = (String) hashMap.get("packageName");
            bundle.putString("packageName", str2);
        } else {
            // When no package name was stored, the bundle gets the empty string, not null.
            bundle.putString("packageName", "");
        }
        return bundle;
    }

    public final String getPackageName() {
        return (String) arguments.get("packageName");
    }

    public final AppInfo getSelectedApp() {
        return (AppInfo) arguments.get("selectedApp");
    }

    public final String getTitle() {
        return (String) arguments.get("title");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || AppDetailActionArgs.class != object.getClass()) {
            return false;
        }
        AppDetailActionArgs that = (AppDetailActionArgs) object;
        // Presence is compared before value, so a key stored with null and a key never stored make
        // two objects unequal even though both getters return null.
        if (arguments.containsKey("selectedApp") != that.arguments.containsKey("selectedApp")) {
            return false;
        }
        if (getSelectedApp() != null ? !getSelectedApp().equals(that.getSelectedApp()) : that.getSelectedApp() != null) {
            return false;
        }
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        if (arguments.containsKey("packageName") != that.arguments.containsKey("packageName")) {
            return false;
        }
        if (getPackageName() != null ? !getPackageName().equals(that.getPackageName()) : that.getPackageName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int selectedAppHash;
        if (getSelectedApp() != null) {
            selectedAppHash = getSelectedApp().hashCode();
        } else {
            selectedAppHash = 0;
        }
        int titleHash;
        if (getTitle() != null) {
            titleHash = getTitle().hashCode();
        } else {
            titleHash = 0;
        }
        if (getPackageName() != null) {
            i = getPackageName().hashCode();
        }
        // The hash folds the values with multiplier 31 and adds the action id last. With every
        // value null it gives ((31 * 31) * 31) * 31 = 923521 plus the id.
        return ((((((selectedAppHash + 31) * 31) + titleHash) * 31) + i) * 31) + R.id.action_appListFragment_to_appDetailsFragment;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ActionAppListFragmentToAppDetailFragment(actionId=").append(R.id.action_appListFragment_to_appDetailsFragment).append("){");
        stringBuilder.append("selectedApp=").append(getSelectedApp());
        stringBuilder.append(", ");
        stringBuilder.append("title=").append(getTitle());
        stringBuilder.append(", ");
        stringBuilder.append("packageName=").append(getPackageName());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
