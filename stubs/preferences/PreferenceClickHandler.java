// Shim: preferences.PreferenceClickHandler = androidx.preference.Preference.OnPreferenceClickListener
// (obfuscated name; handleClick is onPreferenceClick, the click always counts as handled).
package preferences;

import androidx.preference.Preference;

public interface PreferenceClickHandler extends Preference.OnPreferenceClickListener {
    void handleClick(Preference preference);

    @Override
    default boolean onPreferenceClick(Preference preference) {
        handleClick(preference);
        return true;
    }
}
