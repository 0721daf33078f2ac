/*
 * Shared helpers for theme mode, clipboard copying, drawable-to-bitmap rendering, time formatting
 * and store links. Several read or write the default SharedPreferences through PreferenceManager,
 * and copyToClipboard relies on getBooleanPreference for its opt-out switch. The functions keep no
 * state of their own beyond those preferences.
 */
@file:JvmName("AppUtils")

package app.imageview

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.preference.PreferenceManager
import app.events.EventLogger
import app.events.logError
import com.teldavo.appinspector.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.context.GlobalContext

val IGNORED_PACKAGES = setOf(
    "com.teldavo.appinspector",
    "com.teldavo.appinspectorpro",
)

/**
 * Compares the stored value with the light and dark resource strings; a missing key falls back to
 * the system value, and any unmatched value also follows the system setting.
 */
fun applyNightModePreference(context: Context) {
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    val key = context.getString(R.string.pref_theme_mode)
    val defaultValue = context.getString(R.string.theme_mode_system)
    val value = prefs.getString(key, defaultValue)
    val nightMode = when (value) {
        context.getString(R.string.theme_mode_light) -> AppCompatDelegate.MODE_NIGHT_NO
        context.getString(R.string.theme_mode_dark) -> AppCompatDelegate.MODE_NIGHT_YES
        else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }
    AppCompatDelegate.setDefaultNightMode(nightMode)
}

fun copyToClipboard(context: Context, text: String) {
    try {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // The "auto_copy" preference defaults to true, so copying happens unless false has been
        // stored.
        val autoCopy = getBooleanPreference(prefs, "auto_copy", true)
        if (autoCopy) {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("text", text)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(
                context,
                context.resources.getString(R.string.finding_copied_notice),
                Toast.LENGTH_SHORT
            ).show()
        }
    } catch (e: Exception) {
        // Failures, including a stored preference of the wrong type or a clipboard error, are
        // logged through the EventLogger resolved from Koin's global context and are not rethrown.
        GlobalContext.get().get<EventLogger>().logError("copy_to_clipboard_failed", e)
    }
}


/**
 * Returns the drawable's own bitmap when it has one; otherwise draws it onto a new ARGB_8888
 * bitmap of its intrinsic size, and returns null for a null drawable.
 */
fun toBitmap(drawable: Drawable?): Bitmap? {
    // Handle already BitmapDrawable
    if (drawable is BitmapDrawable && drawable.bitmap != null) {
        return drawable.bitmap
    }

    val bitmap = if (drawable != null) {
        if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        } else {
            // Drawables without a positive intrinsic size, such as a plain color, are drawn into a
            // 1x1 bitmap.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        }
    } else {
        null
    }

    val canvas = bitmap?.let { Canvas(it) }

    if (drawable != null) {
        // canvas is non-null here because a bitmap is created for every non-null drawable; bounds
        // span the whole canvas so the drawable fills it.
        drawable.setBounds(0, 0, canvas!!.width, canvas.height)
    }

    if (canvas != null && drawable != null) {
        drawable.draw(canvas)
    }

    return bitmap
}

fun isSystemApp(applicationInfo: ApplicationInfo): Boolean {
    return ((applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0)
}

/**
 * Formats epoch milliseconds as day-month-year with 24-hour time, using the default locale and
 * time zone.
 */
fun formatTimestamp(timestamp: Long): String =
    SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault())
        .format(Date(timestamp))
        .toString()

/**
 * Open the Play Store to the app's page, falling back to a browser if Play Store is unavailable.
 */
fun openInPlayStore(context: Context, appPackage: String) {
    val marketIntent = Intent(
        Intent.ACTION_VIEW,
        "market://details?id=$appPackage".toUri()
    ).apply {
        // The flags open the store page as a separate document task that leaves no history entry.
        addFlags(
            Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK or
                    Intent.FLAG_ACTIVITY_NO_HISTORY
        )
    }
    try {
        context.startActivity(marketIntent)
    } catch (_: ActivityNotFoundException) {
        // The browser fallback carries none of the market flags, and an ActivityNotFoundException
        // from this call is not caught.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=$appPackage")
            )
        )
    }
}

/**
 * Returns the boolean preference if it exists, otherwise returns [defaultValue].
 */
fun getBooleanPreference(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean {
    // An absent key returns defaultValue directly without consulting getBoolean.
    if (!preferences.contains(key)) return defaultValue
    return preferences.getBoolean(key, defaultValue)
}

fun formatTimeAgo(context: Context, timestamp: Long): String {
    val now = System.currentTimeMillis()
    var diff = now - timestamp
    // Timestamps in the future are clamped to zero, so they read as just now.
    if (diff < 0) diff = 0

    // Whole minutes, truncated; 59 seconds gives 0 and the just-now string.
    val minutes = diff / 60000

    if (minutes < 1) {
        return context.getString(R.string.last_analyzed_just_now)
    }

    if (minutes < 60) {
        return context.getString(R.string.last_analyzed_minutes_ago, minutes)
    }

    if (minutes < 60 * 24) {
        val hours = minutes / 60
        val rem = minutes % 60
        // Within a day, hours and leftover minutes are shown; 90 minutes gives 1 hour 30, while
        // 120 gives the hours-only string with 2.
        return if (rem == 0L)
            context.getString(R.string.last_analyzed_hours_ago, hours)
        else
            context.getString(R.string.last_analyzed_hours_minutes_ago, hours, rem)
    }

    // Past a day, 1500 minutes gives 25 hours and 1 day, which the final branch reports as 1 day
    // and 1 hour.
    val hours = minutes / 60
    val days = hours / 24

    // Years and months use fixed 365- and 30-day lengths and truncate; 400 days gives 1 year, 45
    // days 1 month, 364 days 12 months.
    if (days >= 365) {
        val years = (days / 365).toInt()
        return context.resources.getQuantityString(
            R.plurals.last_analyzed_years_ago,
            years,
            years
        )
    }

    if (days >= 30) {
        val months = (days / 30).toInt()
        return context.resources.getQuantityString(
            R.plurals.last_analyzed_months_ago,
            months,
            months
        )
    }

    val remHours = hours % 24
    return if (remHours == 0L)
        context.getString(R.string.last_analyzed_days_ago, days)
    else
        context.getString(R.string.last_analyzed_days_hours_ago, days, remHours)
}

fun setReloadAppsFlag(context: Context?, value: Boolean) {
    if (context == null) return
    val prefs = PreferenceManager.getDefaultSharedPreferences(context)
    // The core-ktx edit block applies by default, so the write happens asynchronously.
    prefs.edit { putBoolean("com.teldavo.appinspector.RELOAD_APPS", value) }
}
