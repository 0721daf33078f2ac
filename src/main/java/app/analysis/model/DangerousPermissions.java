/*
 * Holds one fixed set of full permission names and nothing else. The private constructor means the
 * set is only ever reached through the static field.
 */
package app.analysis.model;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** The runtime ("dangerous") permissions counted per app by the report. */
public final class DangerousPermissions {
    /**
     * A HashSet gives constant-time contains checks, and a name matches only exactly and
     * case-sensitively. For example, "android.permission.CAMERA" is counted but "CAMERA" is not.
     * Listing a name twice would still leave one entry, so an app's count is the number of
     * distinct listed permissions it holds.
     */
    public static final Set<String> PERMISSIONS = new HashSet<>(Arrays.asList(
            "android.permission.READ_CALENDAR", "android.permission.WRITE_CALENDAR",
            "android.permission.CAMERA", "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.RECORD_AUDIO",
            "android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS",
            "android.permission.CALL_PHONE", "android.permission.ANSWER_PHONE_CALLS",
            "android.permission.READ_CALL_LOG", "android.permission.WRITE_CALL_LOG",
            "android.permission.ADD_VOICEMAIL", "android.permission.USE_SIP",
            "android.permission.BODY_SENSORS", "android.permission.ACTIVITY_RECOGNITION",
            "android.permission.SEND_SMS", "android.permission.RECEIVE_SMS",
            "android.permission.READ_SMS", "android.permission.RECEIVE_WAP_PUSH",
            "android.permission.RECEIVE_MMS", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_MEDIA_IMAGES",
            "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_AUDIO",
            "android.permission.POST_NOTIFICATIONS", "android.permission.NEARBY_WIFI_DEVICES",
            "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT",
            "android.permission.BLUETOOTH_ADVERTISE", "android.permission.UWB_RANGING"));

    /**
     * Private so the class is never instantiated.
     */
    private DangerousPermissions() {
    }
}
