package app.export2;

import H2.x0_2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ExportFieldSettings {
    public final SharedPreferences prefs;

    public ExportFieldSettings(Context context) {
        SharedPreferences prefs = x0_2.a(context.getApplicationContext());
        this.prefs = prefs;
    }

    // Falls back to all fields when nothing is stored or no stored key matches.
    public final List getEnabledFields() {
        // A null set means the choice was never stored.
        Set<String> stringSet = prefs.getStringSet("export_enabled_fields", null);
        if (stringSet == null) {
            return f6.i_2.c0(AppField.values());
        }
        ArrayList result = new ArrayList();
        // Walking AppField.values() keeps enum order and drops stored keys that no field has.
        for (AppField field : AppField.values()) {
            if (stringSet.contains(field.key)) {
                result.add(field);
            }
        }
        return result.isEmpty() ? f6.i_2.c0(AppField.values()) : result;
    }
}
