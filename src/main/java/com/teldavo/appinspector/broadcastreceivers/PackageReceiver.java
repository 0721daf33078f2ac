package com.teldavo.appinspector.broadcastreceivers;

import kotlin.text.StringsKt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.imageview.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Sets the app-reload flag when another package is added, installed or removed; changes to this
 * app's own package are ignored.
 */
public final class PackageReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context ctx, Intent intent) {
        Boolean isOwnPackage;
        if (intent == null) return;
        // Only these three actions get through; any other action returns without touching the
        // flag.
        if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.PACKAGE_ADDED")) {
            if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.PACKAGE_INSTALL")) {
                if (!Intrinsics.areEqual(intent.getAction(), "android.intent.action.PACKAGE_REMOVED")) {
                    return;
                }
            }
        }
        String data = intent.getDataString();
        if (data != null) {
            // ctx must be non-null, but it is only checked when the intent carries data.
            Intrinsics.checkNotNull(ctx);
            String name = ctx.getPackageName();
            Intrinsics.checkNotNullExpressionValue(name, "getPackageName(...)");
            // Case-sensitive suffix match on the data URI, e.g. "package:com.teldavo.appinspector"
            // ends with this app's package name.
            isOwnPackage = StringsKt.endsWith(data, name, false);
        } else {
            isOwnPackage = null;
        }
        // A broadcast with no data URI leaves isOwnPackage null, so this check throws and the flag
        // is not set.
        Intrinsics.checkNotNull(isOwnPackage);
        // Changes to this app's own package do not trigger a reload
        if (!isOwnPackage.booleanValue()) {
            AppUtils.setReloadAppsFlag(ctx, true);
        }
    }

    /**
     * Registers a receiver for package additions and removals while the process runs: on API 26
     * and later a manifest receiver no longer gets these implicit broadcasts.
     */
    public static void register(Context context) {
        android.content.IntentFilter filter = new android.content.IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_INSTALL);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        androidx.core.content.ContextCompat.registerReceiver(context.getApplicationContext(), new PackageReceiver(), filter, androidx.core.content.ContextCompat.RECEIVER_EXPORTED);
    }
}
