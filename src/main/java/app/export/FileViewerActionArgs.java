/*
 * Carries the file path, format and title for the navigation action from the app list to the file
 * viewer, as a NavDirections value for the androidx Navigation component. The constructor stores
 * all three non-null strings in a map keyed by argument name. getArguments, the getters, equals,
 * hashCode and toString all read that map, so every key reaches the Bundle.
 */
package app.export;

import com.teldavo.appinspector.R;
import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class FileViewerActionArgs implements NavDirections {

    /**
     * Filled only by the constructor. Any key missing from it is also left out of the Bundle.
     */
    public final HashMap arguments = new HashMap<>();

    /**
     * Arguments are checked in the order filePath, format, title. The first null throws
     * IllegalArgumentException naming that argument, and no later key is stored.
     */
    public FileViewerActionArgs(String str, String str2, String str3) {
        if (str == null) {
            throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
        } else {
            arguments.put("filePath", str);
            if (str2 == null) {
                throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
            } else {
                arguments.put("format", str2);
                if (str3 == null) {
                    throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
                } else {
                    arguments.put("title", str3);
                }
            }
        }
    }

    @Override
    public final int getActionId() {
        return R.id.action_appListFragment_to_fileViewerFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = arguments;
        // Each key is copied only if present, and after the constructor all three are present, so
        // each one is copied.
        if (hashMap.containsKey("filePath")) {
            String filePath = (String) hashMap.get("filePath");
            bundle.putString("filePath", filePath);
        }
        if (hashMap.containsKey("format")) {
            String format = (String) hashMap.get("format");
            bundle.putString("format", format);
        }
        if (hashMap.containsKey("title")) {
            String title = (String) hashMap.get("title");
            bundle.putString("title", title);
        }
        return bundle;
    }

    public final String getFilePath() {
        return (String) arguments.get("filePath");
    }

    public final String getFormat() {
        return (String) arguments.get("format");
    }

    public final String getTitle() {
        return (String) arguments.get("title");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FileViewerActionArgs.class != object.getClass()) {
            return false;
        }
        FileViewerActionArgs that = (FileViewerActionArgs) object;
        // Presence is compared before value, so two instances match only when they hold the same
        // keys with equal strings.
        if (arguments.containsKey("filePath") != that.arguments.containsKey("filePath")) {
            return false;
        }
        if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null) {
            return false;
        }
        if (arguments.containsKey("format") != that.arguments.containsKey("format")) {
            return false;
        }
        if (getFormat() != null ? !getFormat().equals(that.getFormat()) : that.getFormat() != null) {
            return false;
        }
        if (arguments.containsKey("title") != that.arguments.containsKey("title")) {
            return false;
        }
        if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        int filePathHash;
        if (getFilePath() != null) {
            filePathHash = getFilePath().hashCode();
        } else {
            filePathHash = 0;
        }
        int formatHash;
        if (getFormat() != null) {
            formatHash = getFormat().hashCode();
        } else {
            formatHash = 0;
        }
        if (getTitle() != null) {
            i = getTitle().hashCode();
        }
        // Folds the three string hashes with multiplier 31 and adds the action id last. With
        // hashes a, b and c, the result is (((a + 31) * 31 + b) * 31 + c) * 31 + id.
        return ((((((filePathHash + 31) * 31) + formatHash) * 31) + i) * 31) + R.id.action_appListFragment_to_fileViewerFragment;
    }

    @Override
    public final String toString() {
        final StringBuilder stringBuilder = new StringBuilder();
        // The label names the action rather than this class, and it is followed by each argument's
        // current value.
        stringBuilder.append("ActionAppListFragmentToFileViewerFragment(actionId=").append(R.id.action_appListFragment_to_fileViewerFragment).append("){");
        stringBuilder.append("filePath=").append(getFilePath());
        stringBuilder.append(", ");
        stringBuilder.append("format=").append(getFormat());
        stringBuilder.append(", ");
        stringBuilder.append("title=").append(getTitle());
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
