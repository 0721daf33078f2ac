/*
 * Static helpers that resolve per-signal timeouts and booleans from two JSON configs, map signal
 * types to codes, convert requests and JSON payloads to and from model objects, locate a ZIP
 * end-of-central-directory record, hash strings and paint a tiled Base64 image as a background.
 * getSignalTimeout reads the timeout map from FlagsProvider and passes it, with the built-in
 * default map and the MEDIUM level as the last resort, to getSignalTimeoutMillis. The parse
 * methods differ on failure: parseClickSettings and parseAdSize record the exception and return a
 * default or null, while parseClickInfo rethrows unchecked. The HandlerHolder, SignalFlag and
 * SharedLock fields are created once at class initialisation and shared.
 */
package app.ads2;

import ads_mobile_sdk.ConfigKeys;
import ads_mobile_sdk.Environment;
import ads_mobile_sdk.BuildConfig;
import ads_mobile_sdk.FlagsProvider;
import ads_mobile_sdk.InteractionConfig;
import ads_mobile_sdk.RewardInfo;
import ads_mobile_sdk.SharedLock;
import ads_mobile_sdk.SignalId;
import ads_mobile_sdk.SignalType;
import ads_mobile_sdk.TimeoutLevel;
import ads_mobile_sdk.VideoAutoPlayStart;
import ads_mobile_sdk.ClickRecord;
import ads_mobile_sdk.AdSize;
import ads_mobile_sdk.JsonUtils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;

import checks.NullChecks;
import convert.Constants;
import errors.IllegalBranchError;
import http.Body;
import app.inspector.compat.Headers;
import http.Request;
import iteration.ArrayIterator;
import json.JsonList;
import json.JsonRecord;
import json.JsonValue;
import text.TextEncodings;
import timing.DurationDefaults;
import timing.TimeUnitType;
import tuples.LabeledOption;

public abstract class SignalHelpers {
    /**
     * Uses the signal's number as a string key, first in primaryConfig and then in fallbackConfig;
     * an element that fails the null check or cannot be read as a long moves on to the next
     * source. For example, if primary lacks key "7" and fallback maps it to 500, the result is 500
     * milliseconds.
     */
    public static long getSignalTimeoutMillis(JsonRecord primaryConfig, JsonRecord fallbackConfig, SignalId signalId, long fallbackTimeout) {
        long millis;
        try {
            try {
                int defaultTimeout = DurationDefaults.DEFAULT_SIGNAL_TIMEOUT;
                JsonValue element = primaryConfig.get(String.valueOf(signalId.getNumber()));
                NullChecks.checkNotNullExpressionValue(element, "get(...)");
                millis = Constants.toMillis(element.asLong(), TimeUnitType.MILLISECONDS);
            } catch (Exception e) {
                try {
                    int defaultTimeout = DurationDefaults.DEFAULT_SIGNAL_TIMEOUT;
                    JsonValue fallbackElement = fallbackConfig.get(String.valueOf(signalId.getNumber()));
                    NullChecks.checkNotNullExpressionValue(fallbackElement, "get(...)");
                    millis = Constants.toMillis(fallbackElement.asLong(), TimeUnitType.MILLISECONDS);
                } catch (Exception fallbackError) {
                    // When neither config has the key, non-production builds throw, rethrown
                    // unchecked via sneakyThrow, while production quietly returns the caller's
                    // fallbackTimeout.
                    if (BuildConfig.ENVIRONMENT != Environment.PRODUCTION) {
                        throw new Exception("No default value for signal: " + signalId);
                    }
                    millis = fallbackTimeout;
                }
            }
            return millis;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static final int toCodeValue(SignalType signalType) {
        NullChecks.checkNotNullParameter(signalType, "<this>");
        // Codes follow the enum's ordinal, not its name, so reordering SignalType constants
        // changes every result; for example ordinal 1 gives 6 and ordinal 3 gives 8. The nine
        // codes 1 to 9 each appear once, and a tenth constant would reach IllegalBranchError.
        switch (signalType.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 6;
            case 2:
                return 2;
            case 3:
                return 8;
            case 4:
                return 3;
            case 5:
                return 7;
            case 6:
                return 4;
            case 7:
                return 5;
            case 8:
                return 9;
            default:
                throw new IllegalBranchError(0, 0);
        }
    }

    public static long getSignalTimeout(FlagsProvider flagsProvider, SignalId signalId) {
        NullChecks.checkNotNullParameter(signalId, "signalId");
        JsonRecord jsonObject = FlagsProvider.DEFAULT_CONFIG;
        NullChecks.checkNotNullParameter(jsonObject, "defaultValue");
        // Reads gads:signal_source_timeouts_ms, defaulting to FlagsProvider.DEFAULT_CONFIG, so a
        // key missing from the flag value is retried in DEFAULT_CONFIG before the MEDIUM fallback
        // applies in production.
        Object configValue = flagsProvider.getValue("gads:signal_source_timeouts_ms", jsonObject, ConfigKeys.SIGNAL_TIMEOUT_CONFIG);
        // The flag value is cast without a check; a value of another type throws
        // ClassCastException here.
        JsonRecord jsonObject2 = (JsonRecord) configValue;
        TimeoutLevel timeoutLevel = TimeoutLevel.MEDIUM;
        return getSignalTimeoutMillis(jsonObject2, jsonObject, signalId, timeoutLevel.value);
    }

    /**
     * Same two-source lookup as getSignalTimeoutMillis, but it reads a boolean and production
     * falls back to false instead of a caller-supplied value.
     */
    public static boolean getSignalBoolean(JsonRecord primaryConfig, JsonRecord fallbackConfig, SignalId signalId) {
        boolean value;
        try {
            try {
                JsonValue element = primaryConfig.get(String.valueOf(signalId.getNumber()));
                NullChecks.checkNotNullExpressionValue(element, "get(...)");
                value = element.asBoolean();
            } catch (Exception e) {
                try {
                    JsonValue fallbackElement = fallbackConfig.get(String.valueOf(signalId.getNumber()));
                    NullChecks.checkNotNullExpressionValue(fallbackElement, "get(...)");
                    value = fallbackElement.asBoolean();
                } catch (Exception fallbackError) {
                    if (BuildConfig.ENVIRONMENT != Environment.PRODUCTION) {
                        throw new Exception("No default value for signal: " + signalId);
                    }
                    value = false;
                }
            }
            return value;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Each holder and flag is built once at class initialisation and shared by every caller; the
     * fields differ only in the integer passed to their constructor.
     */
    public static final HandlerHolder signalTimeoutM = new HandlerHolder(26);

    /**
     * One lock instance shared across every user of SignalHelpers.
     */
    public static final SharedLock sharedLock = new SharedLock();

    public static final HandlerHolder signalTimeoutJ = new HandlerHolder(21);

    public static final SignalFlag signalFlagP = new SignalFlag(2);

    public static final HandlerHolder signalTimeoutG = new HandlerHolder(15);

    public static final HandlerHolder signalTimeoutN = new HandlerHolder(28);

    public static final SignalFlag signalFlagR = new SignalFlag(6);

    public static final HandlerHolder signalTimeoutE = new HandlerHolder(11);

    public static final SignalFlag signalFlagQ = new SignalFlag(4);

    public static final HandlerHolder signalTimeoutH = new HandlerHolder(17);

    public static final HandlerHolder signalTimeoutB = new HandlerHolder(5);

    public static final HandlerHolder signalTimeoutI = new HandlerHolder(19);

    public static final SignalFlag signalFlagO = new SignalFlag(0);

    public static final HandlerHolder signalTimeoutK = new HandlerHolder(23);

    public static final HandlerHolder signalTimeoutZero = new HandlerHolder(0);

    public static final HandlerHolder signalTimeoutA = new HandlerHolder(3);

    public static final HandlerHolder signalTimeoutF = new HandlerHolder(13);

    public static final HandlerHolder signalTimeoutD = new HandlerHolder(9);

    public static final HandlerHolder signalTimeoutC = new HandlerHolder(7);

    /**
     * Builds an object with firstline holding uri and verb, a headers array of name/value objects,
     * and a Base64 body; headers is left out when there are none and body when it is null, so
     * readers must treat both as optional.
     */
    public static final JsonRecord toJsonRequest(Request request) {
        JsonRecord jsonObject = new JsonRecord();
        JsonRecord jsonObject2 = new JsonRecord();
        jsonObject2.putString("uri", request.url.value);
        jsonObject2.putString("verb", request.method);
        jsonObject.put("firstline", jsonObject2);
        Headers headers = request.headers;
        if (headers.size() > 0) {
            JsonList jsonArray = new JsonList();
            Iterator it = headers.iterator();
            // The iterator is cast to ArrayIterator just to call hasNext, so a headers iterator of
            // another type would throw ClassCastException.
            while (((ArrayIterator) it).hasNext()) {
                LabeledOption labeledOption = (LabeledOption) it.next();
                JsonRecord jsonObject3 = new JsonRecord();
                jsonObject3.putString("name", (String) labeledOption.first);
                jsonObject3.putString("value", (String) labeledOption.second);
                jsonArray.add(jsonObject3);
            }
            jsonObject.put("headers", jsonArray);
        }
        Body body = request.body;
        if (body != null) {
            // The body is serialised through its toString, encoded as UTF-8 and then
            // Base64-encoded with flag 0, which is Base64.DEFAULT and wraps long output with line
            // breaks; for example the text hi becomes aGk=.
            String string = body.toString();
            Charset charset = TextEncodings.UTF_8;
            byte[] bytes = string.getBytes(charset);
            NullChecks.checkNotNullExpressionValue(bytes, "getBytes(...)");
            jsonObject.putString("body", Base64.encodeToString(bytes, 0));
        }
        return jsonObject;
    }

    public static final RewardInfo parseReward(JsonValue jsonElement) {
        // Only a JSON array is accepted; any other value, or an empty array, yields null.
        ArrayList arrayList = jsonElement instanceof JsonList ? jsonElement.asList().items : null;
        if (arrayList == null || arrayList.isEmpty()) {
            return null;
        }
        JsonValue firstElement = (JsonValue) arrayList.get(0);
        // Only the first entry is read and later entries are ignored; if it is not an object the
        // result is null.
        JsonRecord rewardObject = firstElement instanceof JsonRecord ? firstElement.asRecord() : null;
        if (rewardObject == null) {
            return null;
        }
        // rb_type defaults to an empty string and rb_amount to 1, so an entry carrying only
        // rb_type set to coins gives coins with amount 1.
        return new RewardInfo(JsonUtils.getString(rewardObject, "rb_type", ""), JsonUtils.getInt(rewardObject, "rb_amount", 1));
    }

    /**
     * Never returns null: on any exception the error is recorded and a default ClickRecord is
     * returned, losing any fields already read.
     */
    public static ClickRecord parseClickSettings(JsonRecord jsonObject) {
        ClickRecord clickRecord = null;
        try {
            String clickString = JsonUtils.getString(jsonObject, "click_string", "");
            String reportUrl = JsonUtils.getString(jsonObject, "report_url", "");
            boolean nonMaliciousReportingEnabled = JsonUtils.getBoolean(jsonObject, "non_malicious_reporting_enabled", false);
            boolean protectionEnabled = JsonUtils.getBoolean(jsonObject, "protection_enabled", false);
            JsonList allowedHeaders = JsonUtils.getList(jsonObject, "allowed_headers");
            ArrayList headerNames = new ArrayList<>();
            if (allowedHeaders != null) {
                // Entries of allowed_headers whose asString is null are skipped, so the resulting
                // list can be shorter than the JSON array.
                for (Object item : allowedHeaders.items) {
                    JsonValue element = (JsonValue) item;
                    String headerName = element.asString();
                    if (headerName != null) {
                        headerNames.add(headerName);
                    }
                }
            }
            clickRecord = new ClickRecord(clickString, reportUrl, nonMaliciousReportingEnabled, protectionEnabled, headerNames);
        } catch (Exception e) {
            // The message, or the class name when the message is null, is appended to the list
            // that ErrorReporter.from returns for this exception.
            ArrayList messages = ErrorReporter.from(e).messages;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
        }
        return clickRecord == null ? new ClickRecord() : clickRecord;
    }

    public static AdSize parseAdSize(JsonRecord jsonObject) {
        try {
            // width and height are required: when get returns null for either, asInt throws and
            // the method records the error and returns null.
            int width = jsonObject.get("width").asInt();
            int height = jsonObject.get("height").asInt();
            JsonValue fluidHeight = jsonObject.get("is_fluid_height");
            // is_fluid_height is optional and is treated as false when absent.
            return new AdSize(width, height, fluidHeight != null ? fluidHeight.asBoolean() : false);
        } catch (Exception e) {
            ArrayList messages = ErrorReporter.from(e).messages;
            String message = e.getMessage();
            messages.add(message == null ? e.getClass().getName() : message);
            return null;
        }
    }

    public static InteractionConfig parseClickInfo(JsonRecord jsonObject) {
        VideoAutoPlayStart videoAutoPlayStart;
        try {
            // Presence is tested on the raw members map, so a key with any value, even one that
            // does not read as a string, takes this branch.
            if (jsonObject.members.containsKey("video_auto_play_start_time")) {
                String startTime = jsonObject.get("video_auto_play_start_time").asString();
                try {
                    NullChecks.checkNotNull(startTime);
                    // Locale.ROOT keeps uppercasing independent of the device language, so a value
                    // like abc matches the constant ABC on every device; a name with no matching
                    // constant becomes a checked Exception, rethrown unchecked below.
                    String upperCase = startTime.toUpperCase(Locale.ROOT);
                    NullChecks.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                    videoAutoPlayStart = Enum.valueOf(VideoAutoPlayStart.class, upperCase);
                } catch (IllegalArgumentException e) {
                    throw new Exception("Invalid for value enum " + SignalHelpers.class.getName() + ": " + startTime, e);
                }
            } else {
                videoAutoPlayStart = null;
            }
            JsonRecord urlMapping = JsonUtils.getRecord(jsonObject, "url_mapping", (JsonRecord) null);
            // Without url_mapping the click URL stays null rather than empty and the interaction
            // type list stays empty.
            String clickUrl = urlMapping != null ? JsonUtils.getString(urlMapping, "click_url", "") : null;
            ArrayList interactionTypes = new ArrayList<>();
            if (urlMapping != null) {
                JsonList typeList = JsonUtils.getList(urlMapping, "interaction_types");
                if (typeList != null) {
                    for (Object item : typeList.items) {
                        JsonValue element = (JsonValue) item;
                        String interactionType = element.asString();
                        if (interactionType != null) {
                            interactionTypes.add(interactionType);
                        }
                    }
                }
            }
            // required_screen_hold_sec defaults to 0 when absent.
            return new InteractionConfig(JsonUtils.getInt(jsonObject, "required_screen_hold_sec", 0), videoAutoPlayStart, clickUrl, interactionTypes);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static Pair findZipEndOfCentralDirectory(RandomAccessFile file, int maxCommentSize) throws IOException {
        // The comment length field is 16 bits, so values outside 0 to 65535 are rejected before
        // any file access.
        if (maxCommentSize < 0 || maxCommentSize > 65535) {
            throw new IllegalArgumentException(StringUtil.concat(maxCommentSize, "maxCommentSize: "));
        }
        long length = file.length();
        // The end-of-central-directory record is 22 fixed bytes followed by its comment, so a file
        // shorter than 22 bytes cannot hold one and returns null.
        if (length >= 22L) {
            // Reads only the last min(maxCommentSize, length - 22) + 22 bytes, never reaching
            // before file start; for example a 1000-byte file with maxCommentSize 100 reads 122
            // bytes from offset 878, while a 30-byte file reads all 30.
            ByteBuffer buffer = ByteBuffer.allocate((int) Math.min(maxCommentSize, length - 22L) + 22);
            ByteOrder order = ByteOrder.LITTLE_ENDIAN;
            buffer.order(order);
            long bufferStart = length - buffer.capacity();
            file.seek(bufferStart);
            file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
            if (buffer.order() != order) {
                throw new IllegalArgumentException("ByteBuffer byte order must be little endian");
            }
            int capacity = buffer.capacity();
            int recordOffset = -1;
            if (capacity >= 22) {
                int lastRecordOffset = capacity - 22;
                // commentLength counts up from 0, so the candidate offset moves from the last
                // possible record start toward the buffer front and the match nearest the end of
                // the file wins.
                int maxCommentLength = Math.min(lastRecordOffset, 65535);
                // Scan backwards for the end-of-central-directory signature whose comment length matches its position.
                for (int commentLength = 0; commentLength <= maxCommentLength; commentLength++) {
                    int offset = lastRecordOffset - commentLength;
                    // The signature alone could appear inside comment bytes, so the comment length
                    // stored at offset + 20 must also equal the bytes remaining after the record;
                    // masking with 0xffff reads that field unsigned.
                    if (buffer.getInt(offset) == 101010256 && (buffer.getShort(offset + 20) & 0xffff) == commentLength) {
                        recordOffset = offset;
                        break;
                    }
                }
            }
            if (recordOffset != -1) {
                ((Buffer) buffer).position(recordOffset);
                // The slice starts at the record, so its index 0 is the signature; slice resets
                // byte order to big-endian, which is why little-endian is set again.
                ByteBuffer record = buffer.slice();
                record.order(ByteOrder.LITTLE_ENDIAN);
                // bufferStart + recordOffset is the record's absolute position in the file.
                return Pair.create(record, bufferStart + recordOffset);
            }
        }
        return null;
    }

    /**
     * Hashes the UTF-8 bytes and returns 64 uppercase hex digits, or null if any exception occurs.
     */
    public static final String sha256Hex(String str) {
        String result = null;
        try {
            Object[] formatArgs = new Object[1];
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            byte[] bytes = str.getBytes(TextEncodings.UTF_8);
            NullChecks.checkNotNullExpressionValue(bytes, "getBytes(...)");
            messageDigest.update(bytes);
            // Signum 1 keeps the BigInteger non-negative whatever the digest's top bit is, and
            // %064X puts back the leading zeros that BigInteger drops.
            formatArgs[0] = new BigInteger(1, messageDigest.digest());
            return String.format(Locale.US, "%064X", Arrays.copyOf(formatArgs, 1));
        } catch (Exception e) {
            return result;
        }
    }

    public static int addAndSubtract(int first, int second, int third, int fourth) {
        // Computes first - third + second + fourth; for example 10, 2, 3, 4 gives 13, and int
        // overflow wraps silently.
        return second + (first - third) + fourth;
    }

    public static void setBase64Background(Context context, FrameLayout frameLayout, String str) {
        // The layout is made non-clickable and non-focusable before any early return, so an empty
        // string, missing resources or metrics, or invalid Base64 still change it.
        frameLayout.setClickable(false);
        frameLayout.setFocusable(false);
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        // The application context's resources are preferred, falling back to the given context
        // when getApplicationContext returns null.
        Context context2 = applicationContext != null ? applicationContext : context;
        Resources resources = context2.getResources();
        if (resources == null) {
            return;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return;
        }
        byte[] decoded;
        try {
            decoded = Base64.decode(str, 0);
            NullChecks.checkNotNull(decoded);
        } catch (IllegalArgumentException e) {
            return;
        }
        // If the bytes are not a decodable image, decodeByteArray returns null and the drawable is
        // built without a bitmap.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decoded, 0, decoded.length);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(resources, bitmap);
        // Setting the target density to densityDpi scales the tile for the screen, and REPEAT on
        // both axes tiles it across the whole layout.
        bitmapDrawable.setTargetDensity(displayMetrics.densityDpi);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        frameLayout.setBackground(bitmapDrawable);
    }

    public static final Throwable unwrapThrowable(Throwable th) {
        // Unwraps a single level only; any throwable that is not a WrappedThrowable is returned as
        // is.
        return th instanceof WrappedThrowable ? ((WrappedThrowable) th).unwrap() : th;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape unchanged; callers write throw
        // sneakyThrow(th) only so the compiler sees the branch end.
        throw (T) thrown;
    }
}
