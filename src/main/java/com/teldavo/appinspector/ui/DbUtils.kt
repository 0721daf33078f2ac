/*
 * Stores the time of the last vacuum under one default-preferences key and compares it with the
 * clock on each call. The key is written only after execSQL has returned, so a throwing VACUUM
 * leaves the old time in place.
 */
package com.teldavo.appinspector.ui

import android.content.Context
import android.util.Log
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import com.teldavo.appinspector.model.database.AppsDatabase
import org.koin.core.context.GlobalContext

object DbUtils {
    private const val LAST_VACUUM_KEY = "db_last_vacuum_at"
    private const val SEVEN_DAYS_MS = 7L * 24 * 60 * 60 * 1000

    /**
     * Compacts apps_info_db with VACUUM once at least 7 days have passed since the last vacuum
     * (the first call only starts the clock). Runs on the caller's thread, so call it off the main
     * thread; a failure is logged and retried on a later start.
     */
    @JvmStatic
    fun performVacuumIfIdleAtLeast7Days(context: Context) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        val now = System.currentTimeMillis()
        val last = prefs.getLong(LAST_VACUUM_KEY, 0L)
        // Example: a time stored 3 days ago gives 259,200,000 < 604,800,000, so the method
        // returns; 8 days gives 691,200,000 and it goes on. If the clock is set back before the
        // stored time, the difference is negative, so it also returns.
        if (last != 0L && now - last < SEVEN_DAYS_MS) return
        try {
            if (last != 0L) {
                // AppsDatabase is resolved from the global Koin container, so Koin must be started
                // first; a failed lookup lands in the same catch.
                GlobalContext.get().get<AppsDatabase>().openHelper.writableDatabase.execSQL("VACUUM")
            }
            prefs.edit { putLong(LAST_VACUUM_KEY, now) }
        } catch (e: Exception) {
            Log.w("DbUtils", "Database vacuum failed", e)
        }
    }
}
