/*
 * Writes debug-level messages under one fixed log tag; the class cannot be instantiated.
 */
package utils;

import android.util.Log;

/**
 * Debug log line for the save-icon dialog's choices.
 */
public final class MessageUtils {

    private MessageUtils() {
    }

    public static void logMessage(String message) {
        Log.d("AppInspector", message);
    }
}
