/*
 * Groups several unrelated helpers in one class: a ScheduleConfig factory with per-priority
 * settings, a byte-range copier, a flag reader, a JSON settings parser, an enum lookup by code and
 * a main-thread check. The only instance state is kind, fixed at construction, and only
 * getFlagValue reads it to choose which value to return. The four overridden methods serve the
 * implemented interfaces, while fromNumber and isMainThread are static and need no instance. No
 * call order is required, since no method changes any field.
 */
package app.ads2;

import ads_mobile_sdk.CodedValue;

import android.os.Looper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import buffers.BinderProxyFactory;
import config.ConfigFlags;
import config.ConfigParser;
import config.ConfigRecord;
import config.SessionSettings;
import listeners.ViewDragListener;
import priority.PriorityLevel;
import scheduling.PriorityConfig;
import scheduling.ScheduleConfig;
import scheduling.ScheduleFlag;

public final class SettingsParser implements ConfigParser, BinderProxyFactory, ViewDragListener, FlagValueSource {
    /**
     * Selector read only by getFlagValue; values 4 to 23 each pick one branch and any other value
     * falls to the default branch.
     */
    public final int kind;

    public SettingsParser(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        ConfigBuilder configBuilder = new ConfigBuilder(7);
        HashMap map = new HashMap();
        PriorityLevel priority = PriorityLevel.DEFAULT;
        // The same empty flag set is reused for DEFAULT and HIGHEST, so those two priorities carry
        // no scheduling flags.
        Set set = Collections.EMPTY_SET;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(priority, new PriorityConfig(30000L, 86400000L, set));
        PriorityLevel priority2 = PriorityLevel.HIGHEST;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        // HIGHEST gets 1000 as its first value against 30000 for DEFAULT, while all three entries
        // share 86400000 as the second.
        map.put(priority2, new PriorityConfig(1000L, 86400000L, set));
        PriorityLevel priority3 = PriorityLevel.VERY_LOW;
        if (set == null) {
            throw new NullPointerException("Null flags");
        }
        ScheduleFlag[] idleFlags = {ScheduleFlag.DEVICE_IDLE};
        // VERY_LOW is the only priority with a flag, DEVICE_IDLE, wrapped in an unmodifiable view
        // so the set cannot be changed through it.
        Set idleFlagSet = Collections.unmodifiableSet(new HashSet(Arrays.asList(idleFlags)));
        if (idleFlagSet == null) {
            throw new NullPointerException("Null flags");
        }
        map.put(priority3, new PriorityConfig(86400000L, 86400000L, idleFlagSet));
        PriorityLevel[] priorities = PriorityLevel.values();
        // Exactly three distinct priorities are inserted, so this check passes only while
        // PriorityLevel has at most three constants; if more are added, get throws
        // IllegalStateException instead of returning a partial config.
        if (map.keySet().size() >= priorities.length) {
            new HashMap();
            return new ScheduleConfig(configBuilder, map);
        }
        throw new IllegalStateException("Not all priorities have been configured");
    }

    @Override
    public byte[] copyRange(byte[] bytes, int offset, int length) {
        // Returns a new array holding bytes[offset, offset + length); for example offset 2 and
        // length 3 copy indices 2, 3 and 4. Arrays.copyOfRange throws if offset is negative or
        // past the end, throws IllegalArgumentException for a negative length, and pads with zeros
        // if the range runs past the end.
        return Arrays.copyOfRange(bytes, offset, length + offset);
    }

    @Override
    public Object getFlagValue() {
        // Each branch calls get() on a b field and then returns the value read through a();
        // Boolean and Long results are checked with getClass(), which throws NullPointerException
        // on null, and int branches unbox, which also throws on null, while the String branches
        // can return null.
        switch (this.kind) {
            case 4: {
                com.google.android.gms.internal.measurement.p3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.r3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 5:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                // The Long is narrowed to int, keeping only the low 32 bits; for example
                // 4294967297 becomes 1. Cases 10, 11, 12 and 23 narrow the same way, while 6, 7
                // and 8 return the Long unchanged.
                return (int) ((Long) com.google.android.gms.internal.measurement.T2_2.n.a()).longValue();
            case 6: {
                com.google.android.gms.internal.measurement.R2_2.b.get();
                Long value = (Long) com.google.android.gms.internal.measurement.T2_2.w.a();
                value.getClass();
                return value;
            }
            case 7: {
                com.google.android.gms.internal.measurement.R2_2.b.get();
                Long value = (Long) com.google.android.gms.internal.measurement.T2_2.t.a();
                value.getClass();
                return value;
            }
            case 8: {
                com.google.android.gms.internal.measurement.R2_2.b.get();
                Long value = (Long) com.google.android.gms.internal.measurement.T2_2.u.a();
                value.getClass();
                return value;
            }
            case 9: {
                com.google.android.gms.internal.measurement.c3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.e3_2.c.a();
                enabled.getClass();
                return enabled;
            }
            case 10:
                com.google.android.gms.internal.measurement.S3_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.U3_2.d.a()).longValue();
            case 11:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.T2_2.o.a()).longValue();
            case 12:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.T2_2.r.a()).longValue();
            case 13:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                return (String) com.google.android.gms.internal.measurement.T2_2.B.a();
            case 14:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                return (String) com.google.android.gms.internal.measurement.T2_2.i.a();
            case 15: {
                com.google.android.gms.internal.measurement.T3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.V3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 16: {
                com.google.android.gms.internal.measurement.k4_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.m4_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 17: {
                com.google.android.gms.internal.measurement.o3.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.q3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 18:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                return (String) com.google.android.gms.internal.measurement.T2_2.z.a();
            case 19: {
                com.google.android.gms.internal.measurement.G3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.I3_2.a.a();
                enabled.getClass();
                return enabled;
            }
            case 20: {
                com.google.android.gms.internal.measurement.Y3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.a4_2.g.a();
                enabled.getClass();
                return enabled;
            }
            case 21: {
                com.google.android.gms.internal.measurement.Y3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.a4_2.c.a();
                enabled.getClass();
                return enabled;
            }
            case 22: {
                com.google.android.gms.internal.measurement.j3_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.l3_2.b.a();
                enabled.getClass();
                return enabled;
            }
            case 23:
                com.google.android.gms.internal.measurement.R2_2.b.get();
                return (int) ((Long) com.google.android.gms.internal.measurement.T2_2.L.a()).longValue();
            // Any kind outside 4 to 23, including 0 to 3 and negative values, returns this
            // Boolean.
            default: {
                com.google.android.gms.internal.measurement.W2_2.b.get();
                Boolean enabled = (Boolean) com.google.android.gms.internal.measurement.Y2_2.a.a();
                enabled.getClass();
                return enabled;
            }
        }
    }

    /**
     * Looks number up in CodedValue.BY_CODE; an unmapped code becomes a checked Exception that
     * sneakyThrow rethrows, so callers can receive an Exception that no throws clause declares.
     */
    public static CodedValue fromNumber(int number) {
        try {
            CodedValue value = (CodedValue) CodedValue.BY_CODE.get(number);
            if (value == null) {
                throw new Exception("Invalid value for enum " + SettingsParser.class.getName() + ": " + number);
            }
            return value;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public static boolean isMainThread() {
        // True only on the thread whose Looper is the main one; a thread without a Looper has
        // myLooper() null and gets false.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    @Override
    public ConfigRecord parse(ParserContext context, JSONObject json) throws JSONException {
        json.optInt("settings_version", 0);
        // cache_duration is read as seconds, default 3600, and only matters when expires_at is
        // absent.
        int optInt = json.optInt("cache_duration", 3600);
        double optDouble = json.optDouble("on_demand_upload_rate_per_minute", 10.0d);
        double optDouble2 = json.optDouble("on_demand_backoff_base", 1.2d);
        int optInt2 = json.optInt("on_demand_backoff_step_duration_seconds", 60);
        // A missing session object falls back to an empty JSONObject, so
        // max_custom_exception_events is 8 unless the session object sets it.
        SessionSettings sessionSettings = json.has("session") ? new SessionSettings(json.getJSONObject("session").optInt("max_custom_exception_events", 8)) : new SessionSettings(new JSONObject().optInt("max_custom_exception_events", 8));
        // getJSONObject throws JSONException when features is missing, so unlike every other key
        // it is required and aborts the whole parse.
        JSONObject features = json.getJSONObject("features");
        // collect_reports defaults to true, while collect_anrs and collect_build_ids default to
        // false.
        ConfigFlags configFlags = new ConfigFlags(features.optBoolean("collect_reports", true), features.optBoolean("collect_anrs", false), features.optBoolean("collect_build_ids", false), 0);
        // An explicit expires_at wins; otherwise expiry is now plus cache_duration in
        // milliseconds, for example the default 3600 gives currentTimeMillis plus 3600000. The
        // 1000L literal makes the product a long, so large durations do not overflow int.
        return new ConfigRecord(json.has("expires_at") ? json.optLong("expires_at") : (optInt * 1000L) + System.currentTimeMillis(), sessionSettings, configFlags, optDouble, optDouble2, optInt2);
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(th).
        throw (T) thrown;
    }
}
