/*
 * Reads which AppField entries were chosen for export from the default SharedPreferences and
 * returns them as a list in the enum's declared order.
 */
package app.export2;

import androidx.preference.PreferenceManager;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import kotlin.collections.ArraysKt;

public final class ExportFieldSettings {
    public final SharedPreferences prefs;

    public ExportFieldSettings(Context context) {
        // The application context is taken so this object does not keep the passed-in context
        // alive.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        this.prefs = prefs;
    }

    // Falls back to all fields when nothing is stored or no stored key matches.
    public final List getEnabledFields() {
        Set<String> stringSet = prefs.getStringSet("export_enabled_fields", null);
        if (stringSet == null) {
            return ArraysKt.toList(AppField.values());
        }
        ArrayList result = new ArrayList();
        // Looping over AppField.values() rather than the stored set fixes the output order to enum
        // order and drops stored keys that match no field.
        for (AppField field : AppField.values()) {
            if (stringSet.contains(field.key)) {
                result.add(field);
            }
        }
        return result.isEmpty() ? ArraysKt.toList(AppField.values()) : result;
    }
}
