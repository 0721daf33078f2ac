/*
 * Loads one package's details. A single PackageInfo query feeds a DetailInfo, and signatureSha256
 * hashes the first signer certificate into colon-separated hex. On success it posts versionInfo
 * and then grantStatus FALSE. Any exception posts grantStatus TRUE and is logged, so grantStatus
 * reports the outcome either way. invoke runs a fresh copy made by create.
 */
package app.detail.viewmodel;

import app.util.PackageManagerCompat;
import com.teldavo.appinspector.R;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.PowerManager;

import app.detail.model.DetailInfo;
import app.events.EventLogger;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Reads the detail values of one package on the IO dispatcher and posts them to versionInfo;
 * a package that can't be read (gone by now) posts grantStatus TRUE instead.
 */
public final class LoadAppInfoTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DetailViewModel viewModel;
    public final String packageName;

    public LoadAppInfoTask(DetailViewModel viewModel, String packageName, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.packageName = packageName;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadAppInfoTask(viewModel, packageName, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LoadAppInfoTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure the coroutine was resumed with, before anything is read.
        ResultKt.throwOnFailure(result);
        DetailViewModel vm = viewModel;
        Context context = vm.appContext;
        PackageManager pm = vm.packageManager;
        try {
            // Without the component flags those arrays stay null and their counts become 0.
            // Setting both signature flags fills the legacy array and signingInfo where the
            // platform supports it.
            int flags = PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS
                    | PackageManager.GET_PERMISSIONS | PackageManager.GET_SIGNATURES | PackageManager.GET_SIGNING_CERTIFICATES;
            PackageInfo pi = PackageManagerCompat.getPackageInfo(pm, packageName, flags);
            ApplicationInfo ai = pi.applicationInfo;
            // A package with no ApplicationInfo counts as neither system nor debuggable.
            boolean system = ai != null && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            List<String> flagLabels = new ArrayList<>();
            if (system) {
                flagLabels.add(context.getString(R.string.flag_system));
            }
            if (ai != null && (ai.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                flagLabels.add(context.getString(R.string.flag_debuggable));
            }
            PowerManager power = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The call returns true for exempt apps, hence the negation. Having no PowerManager
            // counts as optimized.
            boolean batteryOptimized = power == null || !power.isIgnoringBatteryOptimizations(packageName);
            // Arrays.asList wraps the array without copying, so the list cannot grow or shrink.
            List<String> permissions = pi.requestedPermissions != null ? Arrays.asList(pi.requestedPermissions) : Collections.<String>emptyList();
            DetailInfo info = new DetailInfo(
                    pi.lastUpdateTime,
                    batteryOptimized,
                    PackageManagerCompat.getInstallerPackageName(pm, packageName),
                    signatureSha256(pi),
                    ai != null ? ai.uid : null,
                    flagLabels,
                    system,
                    pi.activities != null ? pi.activities.length : 0,
                    pi.services != null ? pi.services.length : 0,
                    pi.receivers != null ? pi.receivers.length : 0,
                    ai != null && ai.splitSourceDirs != null && ai.splitSourceDirs.length != 0,
                    permissions);
            // Both posts happen only after every field above was read without throwing.
            vm.versionInfo.postValue(info);
            vm.grantStatus.postValue(Boolean.FALSE);
        } catch (Exception e) {
            // NameNotFoundException: the package is gone; the screen shows it as not installed.
            vm.grantStatus.postValue(Boolean.TRUE);
            EventLogger.logErrorWithDefaults(vm.logger, "load_app_info_failed", e, (Map) null, null, 12);
        }
        return Unit.INSTANCE;
    }

    /** SHA-256 of the first signing certificate as "AB:CD:...", or null when there is none. */
    public static String signatureSha256(PackageInfo pi) {
        Signature[] signers = null;
        // signingInfo exists only from API 28, so older devices use the legacy array below.
        if (Build.VERSION.SDK_INT >= 28 && pi.signingInfo != null) {
            // With several signers, the APK's signers are used; with one signer, its certificate
            // history.
            signers = pi.signingInfo.hasMultipleSigners()
                    ? pi.signingInfo.getApkContentsSigners()
                    : pi.signingInfo.getSigningCertificateHistory();
        }
        if (signers == null || signers.length == 0) {
            // Also the fallback when signingInfo is missing or empty.
            signers = pi.signatures;
        }
        if (signers == null || signers.length == 0) {
            return null;
        }
        try {
            // Only the first certificate is hashed, so with several signers the result follows
            // their order.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(signers[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Colons go between bytes: 32 digest bytes give 32 pairs, 31 colons and 95
                // characters.
                if (hex.length() > 0) {
                    hex.append(':');
                }
                // %02X treats negative bytes as unsigned: 10 gives "0A" and -1 gives "FF".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
