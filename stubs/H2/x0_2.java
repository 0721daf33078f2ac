// Shim: H2.x0_2 = androidx.preference.PreferenceManager (a getDefaultSharedPreferences, b getDefaultSharedPreferencesName) (obfuscated name)
package H2;

public final class x0_2 {
    private x0_2() {
    }

    public static android.content.SharedPreferences a(android.content.Context context) {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String b(android.content.Context context) {
        return context.getPackageName() + "_preferences";
    }
}
