/*
 * Holds the three navigation arguments, filePath, format and title, which fromBundle reads from a
 * Bundle. fromBundle checks each key in turn and throws IllegalArgumentException on the first one
 * that is absent or null. The values live in a HashMap keyed by the argument names, and the
 * getters read them back with a cast. equals, hashCode and toString all go through those getters,
 * so instances built from bundles with equal strings compare equal and hash alike.
 */
package fileviewer;

import android.os.Bundle;

import java.util.HashMap;

import androidx.navigation.NavArgs;

public final class FileViewerFragmentArgs implements NavArgs {
    /**
     * Keyed by the same strings as the Bundle. fromBundle is the only code here that fills it, so
     * an instance made with the constructor has an empty map and every getter returns null.
     */
    public final HashMap arguments = new HashMap();

    public static FileViewerFragmentArgs fromBundle(Bundle bundle) {
        FileViewerFragmentArgs fileViewerFragmentArgs = new FileViewerFragmentArgs();
        bundle.setClassLoader(FileViewerFragmentArgs.class.getClassLoader());
        // Presence and null are checked separately: an absent key gets the "missing" message, and
        // a key present with a null value gets the "non-null" one. The checks run in the order
        // filePath, format, title, so only the first failure is reported.
        if (!bundle.containsKey("filePath")) {
            throw new IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("filePath");
        // Bundle.getString also returns null when the key holds a value that is not a String, so
        // that case ends up here too.
        if (string == null) {
            throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
        }
        fileViewerFragmentArgs.arguments.put("filePath", string);
        if (!bundle.containsKey("format")) {
            throw new IllegalArgumentException("Required argument \"format\" is missing and does not have an android:defaultValue");
        }
        String formatValue = bundle.getString("format");
        if (formatValue == null) {
            throw new IllegalArgumentException("Argument \"format\" is marked as non-null but was passed a null value.");
        }
        fileViewerFragmentArgs.arguments.put("format", formatValue);
        if (!bundle.containsKey("title")) {
            throw new IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue");
        }
        String titleValue = bundle.getString("title");
        if (titleValue == null) {
            throw new IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.");
        }
        fileViewerFragmentArgs.arguments.put("title", titleValue);
        return fileViewerFragmentArgs;
    }

    public final String getFilePath() {
        return (String) this.arguments.get("filePath");
    }

    public final String getFormat() {
        return (String) this.arguments.get("format");
    }

    public final String getTitle() {
        return (String) this.arguments.get("title");
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || FileViewerFragmentArgs.class != obj.getClass()) {
            return false;
        }
        FileViewerFragmentArgs fileViewerFragmentArgs = (FileViewerFragmentArgs) obj;
        // Key presence is compared before the values, so an absent key and a key mapped to null
        // are told apart.
        if (this.arguments.containsKey("filePath") != fileViewerFragmentArgs.arguments.containsKey("filePath")) {
            return false;
        }
        if (getFilePath() == null ? fileViewerFragmentArgs.getFilePath() != null : !getFilePath().equals(fileViewerFragmentArgs.getFilePath())) {
            return false;
        }
        if (this.arguments.containsKey("format") != fileViewerFragmentArgs.arguments.containsKey("format")) {
            return false;
        }
        if (getFormat() == null ? fileViewerFragmentArgs.getFormat() != null : !getFormat().equals(fileViewerFragmentArgs.getFormat())) {
            return false;
        }
        if (this.arguments.containsKey("title") != fileViewerFragmentArgs.arguments.containsKey("title")) {
            return false;
        }
        // This last step returns true only when the titles match, and by then filePath and format
        // have matched too.
        if (getTitle() == null) {
            if (fileViewerFragmentArgs.getTitle() == null) {
                return true;
            }
        } else if (getTitle().equals(fileViewerFragmentArgs.getTitle())) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Worked example: with all three values null, the result is ((0 + 31) * 31 + 0) * 31 + 0 =
        // 29791. Each non-null value adds its String hashCode at its position.
        return (((((getFilePath() != null ? getFilePath().hashCode() : 0) + 31) * 31) + (getFormat() != null ? getFormat().hashCode() : 0)) * 31) + (getTitle() != null ? getTitle().hashCode() : 0);
    }

    @Override // java.lang.Object
    public final String toString() {
        // Any unset value prints as null through string concatenation.
        return "FileViewerFragmentArgs{filePath=" + getFilePath() + ", format=" + getFormat() + ", title=" + getTitle() + "}";
    }
}
