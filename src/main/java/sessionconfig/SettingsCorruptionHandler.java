/*
 * Handles a corrupted settings DataStore by logging a warning that names the current process, then
 * returns a new h0.b_2 built with true.
 */
package sessionconfig;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import processinfo.ProcessNames;

public final class SettingsCorruptionHandler extends Lambda implements Function1 {
    /**
     * One shared, stateless instance with arity 1 serves every call.
     */
    public static final SettingsCorruptionHandler INSTANCE = new SettingsCorruptionHandler(1);

    public final Object invoke(Object obj) {
        CorruptionException ex = (CorruptionException) obj;
        Intrinsics.checkNotNullParameter(ex, "ex");
        StringBuilder sb = new StringBuilder("CorruptionException in settings DataStore in ");
        int i = Build.VERSION.SDK_INT;
        String processName;
        // Newer APIs report the process name directly; older ones fall back to a helper.
        if (i >= 33) {
            processName = android.os.Process.myProcessName();
            Intrinsics.checkNotNullExpressionValue(processName, "myProcessName()");
        } else if (i < 28 || (processName = Application.getProcessName()) == null) {
            processName = ProcessNames.readProcessName();
            if (processName == null) {
                processName = "";
            }
        }
        sb.append(processName);
        sb.append('.');
        // Logs at warning level with the exception attached and does not rethrow it, so the fresh
        // value is still returned.
        Log.w("SessionsSettings", sb.toString(), ex);
        return new h0.b_2(true);
    }

    public SettingsCorruptionHandler(int arity) {
        super(arity);
    }
}
