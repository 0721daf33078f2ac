/*
 * Groups ad helpers in a companion object, exposed to Java as statics, with small implementations
 * of several interface callbacks on the instance. Most helpers work only on their arguments, but
 * the hashed-ID helper stores its result in the shared holder ax0.g, so later calls return it
 * without reading or hashing again. The instance methods supply a preference summary, forward
 * parameters, merge two attestation checks into one status, and run a suspend block under a
 * timeout, wrapping either outcome.
 */
package app.ads2

import ads_mobile_sdk.ax0
import ads_mobile_sdk.hh3
import ads_mobile_sdk.hv0
import ads_mobile_sdk.iv0
import ads_mobile_sdk.sm0
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.ParcelFileDescriptor
import android.provider.Settings
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Log
import androidx.emoji2.text.EmojiSpan
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import kotlin.math.max
import kotlin.math.min

class AdUtils : i6.g, e1.k, n.x_2, r1.b_2, L2.a_2, y2.d_2 {

    companion object {

        /**
         * Nullable shared slot exposed as a Java static field, so every reader must handle null.
         */
        @JvmField
        var instance: AdUtils? = null

        @JvmStatic
        fun createAttestationMechanism(context: Context?, attestationServiceUrl: String?): sm0? {
            return try {
                if (attestationServiceUrl != null && context != null && "FireTVFOSDAT" == attestationServiceUrl) sm0(context)
                else null
            } catch (e: Exception) {
                Log.e("OMIDLIB", "Error creating attestation mechanism: $attestationServiceUrl", e)
                null
            }
        }

        @JvmStatic
        fun Uri.appendMsParameter(clickSignals: String): Uri {
            val uriString = this.toString()
            var index = uriString.indexOf("&adurl")
            if (index == -1) {
                index = uriString.indexOf("?adurl=")
            }
            if (index != -1) {
                // Insert the parameter directly before the ad URL so it stays ahead of it
                val capacity = uriString.length + 2 + clickSignals.length + 2
                index++
                val result = StringBuilder(capacity)
                    .append(uriString.substring(0, index))
                    .append("ms=")
                    .append(clickSignals)
                    .append("&")
                    .append(uriString.substring(index))
                    .toString()
                return Uri.parse(result)
            }
            return this.buildUpon()
                .appendQueryParameter("ms", clickSignals)
                .build()
        }

        @JvmStatic
        fun getHashedAndroidId(context: Context): String? {
            val cachedMd5 = ax0.g
            return cachedMd5.get() ?: run {
                val md5 = if (Decoder.isFlagSet()) "B3EEABB8EE11C2BE770B684D95219ECB"
                          else Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
                              .let { if (it != null && it.isNotEmpty()) md5Hex(it) else "B3EEABB8EE11C2BE770B684D95219ECB" }
                cachedMd5.set(md5)
                cachedMd5.get()
            }
        }

        @JvmStatic
        fun hasPermission(context: Context, permissionName: String): Boolean = context.checkSelfPermission(permissionName) == PackageManager.PERMISSION_GRANTED

        @JvmStatic
        fun Uri.isGmsgUri(): Boolean = "gmsg".equals(this.scheme, ignoreCase = true) && "mobileads.google.com".equals(this.host, ignoreCase = true)

        @JvmStatic
        fun extractFirstNonEmptyValue(patternString: String, input: String): String? {
            val regex = patternString.toRegex()
            val matchResult = regex.find(input)
            if (matchResult != null) {
                val values = matchResult.groupValues
                if (values.size >= 2) {
                    for (i in 1 until values.size) {
                        if (!values[i].isBlank()) {
                            return values[i]
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun isHttpUri(uri: Uri) = uri.scheme.equals("http", ignoreCase = true) || uri.scheme.equals("https", ignoreCase = true)

        @JvmStatic
        fun md5Hex(input: String): String? {
            for (trial in 0..1) {
                try {
                    val bytes = MessageDigest.getInstance("MD5").apply {
                        update(input.toByteArray())
                    }.digest()
                    return String.format(Locale.US, "%032X", BigInteger(1, bytes))
                } catch (e: NoSuchAlgorithmException) {
                }
            }
            return null
        }

        @JvmStatic
        fun createParcelFileHandle(pfd: ParcelFileDescriptor, fsVerityDigest: String?): w0.b_2 {
            return when {
                Build.VERSION.SDK_INT >= 35 -> {
                    w0.b_2(pfd, fsVerityDigest ?: "", 0)
                }

                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && SdkLevels.extensionVersion() >= 13 -> {
                    w0.b_2(pfd, fsVerityDigest ?: "", 2)
                }
                else -> w0.b_2(pfd)
            }
        }

        @Suppress("ReturnCount")
        @JvmStatic
        fun deleteSurroundingEmoji(
            batchEditor: k0.b_2,
            text: Editable?,
            before: Int,
            after: Int,
            inCodePoints: Boolean,
        ): Boolean {
            // Leaves the text untouched and returns false for null text, negative counts, a
            // missing or non-collapsed selection, a broken surrogate pair, or no EmojiSpan in
            // range.
            if (text == null) return false
            if (before < 0 || after < 0) return false
            var start = Selection.getSelectionStart(text)
            var end = Selection.getSelectionEnd(text)
            if (start == -1 || end == -1) return false
            if (start != end) return false
            if (inCodePoints) {
                // Step back over whole code points; an unpaired surrogate makes the range invalid (-1)
                var beforeRemaining = max(before, 0)
                val length = text.length
                if (start < 0 || length < start) {
                    start = -1
                } else {
                    var expectHighSurrogate = false
                    while (beforeRemaining != 0) {
                        start--
                        if (start < 0) {
                            // Running past the beginning stops at 0, unless it happens halfway
                            // through a pair.
                            start = if (expectHighSurrogate) -1 else 0
                            break
                        }
                        val c = text[start]
                        if (expectHighSurrogate) {
                            if (!c.isHighSurrogate()) {
                                start = -1
                                break
                            }
                            beforeRemaining--
                            expectHighSurrogate = false
                        } else if (!c.isSurrogate()) {
                            beforeRemaining--
                        } else if (c.isHighSurrogate()) {
                            start = -1
                            break
                        } else {
                            expectHighSurrogate = true
                        }
                    }
                }
                // Step forward over whole code points in the same way
                var afterRemaining = max(after, 0)
                val newLength = text.length
                if (end < 0 || newLength < end) {
                    end = -1
                } else {
                    var expectLowSurrogate = false
                    while (afterRemaining != 0) {
                        if (end >= newLength) {
                            // Running past the end keeps end at the length, unless a high
                            // surrogate was taken without its low one.
                            if (expectLowSurrogate) end = -1
                            break
                        }
                        val c = text[end]
                        if (expectLowSurrogate) {
                            if (!c.isLowSurrogate()) {
                                end = -1
                                break
                            }
                            afterRemaining--
                            end++
                            expectLowSurrogate = false
                        } else if (!c.isSurrogate()) {
                            afterRemaining--
                            end++
                        } else if (c.isLowSurrogate()) {
                            end = -1
                            break
                        } else {
                            end++
                            expectLowSurrogate = true
                        }
                    }
                }
                if (start == -1 || end == -1) return false
            } else {
                // Counts are in char units here, clamped to the text bounds.
                start = max(start - before, 0)
                end = min(end + after, text.length)
            }
            val spans = text.getSpans(start, end, EmojiSpan::class.java)
            if (spans.isNullOrEmpty()) return false
            // Widens the range to cover each overlapping span whole, so no emoji is left half
            // deleted. A span at 1..3 turns the range 2..3 into 1..3.
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                start = min(spanStart, start)
                end = max(spanEnd, end)
            }
            start = max(start, 0)
            end = min(end, text.length)
            // The bracketing batch edit makes the deletion one edit for the editor.
            batchEditor.beginBatchEdit()
            text.delete(start, end)
            batchEditor.endBatchEdit()
            return true
        }
    }

    /**
     * Reports false for every target, and a ignores its arguments, so neither callback has any
     * effect.
     */
    override fun o(target: n.l_2): Boolean = false

    override fun a(target: n.l_2, value: Boolean) {}

    override fun b(preference: Preference): CharSequence? {
        // Throws ClassCastException for any other preference type. Null or empty text shows the
        // ad_url_default string.
        val editTextPreference = preference as EditTextPreference
        return if (TextUtils.isEmpty(editTextPreference.text)) editTextPreference.context.getString(R.string.ad_url_default)
               else editTextPreference.text
    }

    override fun d(params: r1.a_2): r1.c_2 {
        // Forwards the five fields in order, with no checks.
        return s1.h_2(params.a, params.b, params.c, params.d, params.e)
    }

    override fun e(context: Context, pkgName: String, attestationSource: y2.b_2): y2.c_2 {
        // A nonzero first check sets c to 1 and skips the second check, leaving a unset. A nonzero
        // second check sets c to -1. When both are zero, c keeps the value from the constructor.
        val result = y2.c_2()
        result.b = attestationSource.a(context, pkgName, true)
        if (result.b != 0) {
            result.c = 1
            return result
        }
        result.a = attestationSource.c(context, pkgName)
        if (result.a != 0) {
            result.c = -1
        }
        return result
    }

    suspend fun fetchWithRetry(timeoutMillis: Long, block: suspend () -> Any?): Any? {
        // Runs the block once. A timeout, including one thrown by a nested withTimeout inside the
        // block, is wrapped in iv0 and reported through hh3.a() after its m flag is cleared. Other
        // exceptions propagate.
        return try {
            hv0(withTimeout(timeoutMillis) { block() })
        } catch (e: TimeoutCancellationException) {
            iv0(e, 1).also {
                hh3.a().also { cr ->
                    cr.e().m = false
                    cr.a(e)
                }
            }
        }
    }

    /**
     * Returns null for every task.
     */
    override fun h(task: L2.q_2): Any? {
        return null
    }

}
