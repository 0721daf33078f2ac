package app.inspector;

import aescmac.AesCmacParams;
import aescmac.AesCmacVariant;
import aescmac.CmacKey;

import analytics.AnalyticsLogger;
import analytics.AnalyticsReceiver;

import android.app.Application;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import bytes.ByteSequence;

import callbacks.TabsCallback;

import com.google.android.gms.internal.consent_sdk.C2_2;
import com.google.android.gms.internal.consent_sdk.C_2;
import com.google.android.gms.internal.consent_sdk.D_2;
import com.google.android.gms.internal.consent_sdk.F_2;
import com.google.android.gms.internal.consent_sdk.f3_2;
import com.google.android.gms.internal.consent_sdk.f_2;
import com.google.android.gms.internal.consent_sdk.g3_2;
import com.google.android.gms.internal.consent_sdk.r1_2;
import com.teldavo.appinspector.model.database.AppsDatabase_Impl;

import common.LevelLogger;
import app.ads2.ObjectUtils;

import connector.OriginEventLogger;

import constraintcontrol.BaseConstraintController;
import constraintcontrol.BasicConstraintController;
import constraintcontrol.MeteredController;
import constraintcontrol.NotRoamingController;

import core.Container;
import core.MultiHolder;

import crashlog.CrashLogger;

import cursors.CursorUtil;

import customtabs.CustomTabsServiceStub;

import dbutil.DbUtil;

import factories.InstanceFactory;

import inputcontent.ContentInfoImpl;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import keymaterial.KeyMaterial;

import levels.LogLevel;

import prefixes.OutputPrefixes;

import priority.Priority;

import roomdb.Database;
import roomdb.SqlQuery;

import rsassa.RsaParams;
import rsassa.RsaSignPublicKey;
import rsassa.RsaVariant;

import runtime.Intrinsics;

import scopes.ScopeRegistry;

import tracking.LowBatteryTracker;
import tracking.StateTracker;

import transport.TransportInfo;

import workconstraints.ConstraintsCallback;
import workconstraints.ConstraintsTags;

import worklog.WorkLogger;

/**
 * The three public slots hold different types depending on which constructor or setter filled
 * them. Each method casts them to the types it expects, so calling a method meant for another use
 * throws ClassCastException.
 */
public final class AppChangeLogDao implements ContentInfoImpl, g3_2, AnalyticsLogger, AnalyticsReceiver {
    public Object first;
    public Object second;
    public Object third;

    public AppChangeLogDao(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void requestPermission() {}

    @Override
    public Uri getLinkUri() {
        return (Uri) third;
    }

    @Override
    public Object getInputContentInfo() {
        return null;
    }

    @Override
    public Uri getContentUri() {
        return (Uri) first;
    }

    /**
     * Returns true unless some controller blocks this work spec. A controller blocks only if its
     * current value is non-null, it reports that value as constrained, and it tracks this id, so a
     * controller whose value is still null never blocks. It locks third, the same object replace
     * and reset lock, so the controllers cannot change during the scan.
     */
    public boolean areAllConstraintsMet(String workSpecId) {
        Intrinsics.checkNotNullParameter(workSpecId, "workSpecId");
        synchronized (third) {
            BaseConstraintController[] controllers = (BaseConstraintController[]) second;
            int length = controllers.length;
            boolean allMet = false;
            int i = 0;
            // first controller whose current state blocks this work spec, if any
            BaseConstraintController blocking;
            // The first match in array order wins, so only that controller is named in the debug
            // log. If nothing matches, blocking is null when the loop ends.
            while (true) {
                if (i >= length) {
                    blocking = null;
                    break;
                }
                blocking = controllers[i];
                Object currentValue = blocking.currentValue;
                if (currentValue != null && blocking.isConstrained(currentValue)
                        && blocking.matchingWorkSpecIds.contains(workSpecId)) {
                    break;
                }
                i++;
            }
            if (blocking != null) {
                WorkLogger.get().debug(ConstraintsTags.TAG,
                        "Work " + workSpecId + " constrained by " + blocking.getClass().getSimpleName());
            }
            if (blocking == null) {
                allMet = true;
            }
            return allMet;
        }
    }

    /**
     * Both backendName and priority are required. The missing names are collected so one exception
     * lists all of them, e.g. "Missing required properties: backendName priority". The byte array
     * in second is passed on unchecked and may be null.
     */
    public TransportInfo buildTransportContext() {
        String missing;
        if ((String) first == null) {
            missing = " backendName";
        } else {
            missing = "";
        }
        if ((Priority) third == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new TransportInfo((String) first, (byte[]) second, (Priority) third);
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) second;
    }

    /**
     * Checks run in this order: parameters and key material present, key byte length equal to
     * params.keySize, then the ID rule. For example, keySize 32 with a 16-byte key throws "Key
     * size mismatch". An ID in third is allowed exactly when the parameters require one.
     */
    public CmacKey buildAesCmacKey() throws GeneralSecurityException {
        AesCmacParams params = (AesCmacParams) first;
        if (params != null) {
            KeyMaterial keyMaterial = (KeyMaterial) second;
            if (keyMaterial != null) {
                int length = ((ByteSequence) keyMaterial.bytes).data.length;
                if (params.keySize != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                if (params.hasIdRequirement() && (Integer) third == null) {
                    throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                }
                if (!((AesCmacParams) first).hasIdRequirement() && (Integer) third != null) {
                    throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                }
                AesCmacVariant variant = ((AesCmacParams) first).variant;
                ByteSequence prefix;
                // NO_PREFIX gets the empty prefix, LEGACY and CRUNCHY share the legacy prefix, and
                // TINK gets the tink prefix. Any other variant throws IllegalStateException, not
                // GeneralSecurityException.
                if (variant == AesCmacVariant.NO_PREFIX) {
                    prefix = OutputPrefixes.EMPTY;
                } else if (variant != AesCmacVariant.LEGACY && variant != AesCmacVariant.CRUNCHY) {
                    if (variant != AesCmacVariant.TINK) {
                        throw new IllegalStateException("Unknown AesCmacParametersParameters.Variant: " + ((AesCmacParams) first).variant);
                    }
                    prefix = OutputPrefixes.tinkPrefix((Integer) third);
                } else {
                    prefix = OutputPrefixes.legacyPrefix((Integer) third);
                }
                return new CmacKey((AesCmacParams) first, (KeyMaterial) second, prefix, (Integer) third);
            }
        }
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    public RsaSignPublicKey buildRsaSsaPkcs1PublicKey() throws GeneralSecurityException {
        if ((RsaParams) first == null) {
            throw new GeneralSecurityException("Cannot build without parameters");
        }
        BigInteger modulus = (BigInteger) second;
        if (modulus == null) {
            throw new GeneralSecurityException("Cannot build without modulus");
        }
        // The modulus bit length must equal modulusSize exactly. For example, a 2047-bit modulus
        // is rejected when the parameters ask for 2048.
        int bitLength = modulus.bitLength();
        RsaParams params = (RsaParams) first;
        int modulusSize = params.modulusSize;
        if (bitLength != modulusSize) {
            throw new GeneralSecurityException(ObjectUtils.joinNumbers(bitLength, modulusSize, "Got modulus size ",
                    ", but parameters requires modulus size "));
        }
        if (params.hasIdRequirement() && (Integer) third == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        if (!((RsaParams) first).hasIdRequirement() && (Integer) third != null) {
            throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
        }
        // The prefix is chosen as for the AES-CMAC key. An unknown variant throws
        // IllegalStateException.
        RsaVariant variant = ((RsaParams) first).variant;
        ByteSequence prefix;
        if (variant == RsaVariant.NO_PREFIX) {
            prefix = OutputPrefixes.EMPTY;
        } else if (variant != RsaVariant.LEGACY && variant != RsaVariant.CRUNCHY) {
            if (variant != RsaVariant.TINK) {
                throw new IllegalStateException("Unknown RsaSsaPkcs1Parameters.Variant: " + ((RsaParams) first).variant);
            }
            prefix = OutputPrefixes.tinkPrefix((Integer) third);
        } else {
            prefix = OutputPrefixes.legacyPrefix((Integer) third);
        }
        return new RsaSignPublicKey((RsaParams) first, (BigInteger) second, prefix, (Integer) third);
    }

    /**
     * Resolves each eager factory once against the root scope, then clears the set, so a second
     * call does nothing. If a factory throws, the clear is skipped and every factory stays in the
     * set.
     */
    public void createEagerInstances() {
        HashSet eagerFactories = (HashSet) third;
        if (!eagerFactories.isEmpty()) {
            Container container = (Container) first;
            if (((LevelLogger) container.logger).isAt(LogLevel.DEBUG)) {
                ((LevelLogger) container.logger).debug("Creating eager instances ...");
            }
            InstanceContext context = new InstanceContext(container, ((ScopeRegistry) container.scopeRegistry).rootScope, null);
            for (InstanceFactory factory : (HashSet<InstanceFactory>) eagerFactories) {
                factory.resolve(context);
            }
        }
        eagerFactories.clear();
    }

    /**
     * Returns rows whose detected_at is at or after since (inclusive), newest first. The call
     * fails on the main thread, and column indexes are looked up once by name before iterating.
     */
    public ArrayList getChangesSince(long since) {
        SqlQuery query = SqlQuery.acquire(1, "SELECT * FROM app_change_log_table WHERE detected_at >= ? ORDER BY detected_at DESC");
        query.bindLong(1, since);
        Database database = (AppsDatabase_Impl) first;
        database.assertNotMainThread();
        Cursor cursor = DbUtil.query(database, query, false);
        ArrayList list;
        try {
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "package_name");
            int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
            int appNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_name");
            int detectedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detected_at");
            int detailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "detail");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                boolean packageNameNull = cursor.isNull(packageNameIndex);
                String detail = null;
                String packageName = packageNameNull ? null : cursor.getString(packageNameIndex);
                String category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                String appName = cursor.isNull(appNameIndex) ? null : cursor.getString(appNameIndex);
                long detectedAt = cursor.getLong(detectedAtIndex);
                if (!cursor.isNull(detailIndex)) {
                    detail = cursor.getString(detailIndex);
                }
                list.add(new AppChangeLogEntry(packageName, category, appName, detail, detectedAt));
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Runs three passes in order: detach this callback from every controller, replace the tracked
     * work specs, then attach this again. Reattaching after the replace makes each controller
     * report its current value with the new specs in place. updateCallback runs only when the
     * callback actually changes.
     */
    public void replace(Iterable workSpecs) {
        Intrinsics.checkNotNullParameter(workSpecs, "workSpecs");
        synchronized (third) {
            BaseConstraintController[] controllers = (BaseConstraintController[]) second;
            for (BaseConstraintController controller : controllers) {
                if (controller.callback != null) {
                    controller.callback = null;
                    controller.updateCallback(null, controller.currentValue);
                }
            }
            BaseConstraintController[] controllers1 = (BaseConstraintController[]) second;
            for (BaseConstraintController controller : controllers1) {
                controller.replace(workSpecs);
            }
            BaseConstraintController[] controllers2 = (BaseConstraintController[]) second;
            for (BaseConstraintController controller : controllers2) {
                if (controller.callback != this) {
                    controller.callback = this;
                    controller.updateCallback(this, controller.currentValue);
                }
            }
        }
    }

    /**
     * Only one event waits at a time, because second is held as the lock. A fresh latch goes into
     * third before the event is sent, so an "_ae" callback that arrives during the send still
     * counts it down.
     */
    @Override
    public void logEvent(Bundle bundle) {
        synchronized (second) {
            CrashLogger logger = CrashLogger.DEFAULT;
            logger.debug("Logging event _ae to Firebase Analytics with params " + bundle);
            third = new CountDownLatch(1);
            ((OriginEventLogger) first).logEvent(bundle);
            logger.debug("Awaiting app exception callback from Analytics...");
            try {
                // The wait is capped at 500 ms. A timeout or an interrupt is only logged, and the
                // event counts as sent either way.
                if (((CountDownLatch) third).await(500, TimeUnit.MILLISECONDS)) {
                    logger.debug("App exception callback received from Analytics listener.");
                } else {
                    logger.warn("Timeout exceeded while awaiting app exception callback from Analytics listener.", null);
                }
            } catch (InterruptedException e) {
                Log.e("FirebaseCrashlytics",
                        "Interrupted while awaiting app exception callback from Analytics listener.", null);
            }
            // Cleared so that onEvent ignores "_ae" events arriving after the wait has ended.
            third = null;
        }
    }

    /**
     * Only controllers that still track work specs have their list cleared and are removed from
     * their tracker's listeners. Controllers with empty lists are left alone.
     */
    public void reset() {
        synchronized (third) {
            for (BaseConstraintController controller : (BaseConstraintController[]) second) {
                ArrayList matching = controller.matchingWorkSpecs;
                if (!matching.isEmpty()) {
                    matching.clear();
                    controller.tracker.removeListener(controller);
                }
            }
        }
    }

    /**
     * Rejects null at once, so buildTransportContext never sees a null backend name set through
     * this method.
     */
    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        first = backendName;
    }

    @Override
    public void onEvent(String name, Bundle bundle) {
        CountDownLatch latch = (CountDownLatch) third;
        // Counts down only while logEvent is waiting, i.e. third holds a latch, and only for
        // "_ae". All other events are ignored.
        if (latch != null && "_ae".equals(name)) {
            latch.countDown();
        }
    }

    @Override
    public MultiHolder e() {
        Application application = (Application) ((C2_2) first).b;
        f_2 firstDependency = (f_2) ((f3_2) second).e();
        r1_2 secondDependency = (r1_2) ((f3_2) third).e();
        C_2 sharedDependency = D_2.b;
        F_2.c(sharedDependency);
        return new MultiHolder(application, firstDependency, secondDependency, sharedDependency, 23);
    }

    /**
     * Builds seven controllers over four trackers from trackers.second through trackers.fifth. The
     * network tracker feeds the last four controllers. The array order sets which controller
     * areAllConstraintsMet reports first. third gets a new private object used only as the lock.
     */
    public AppChangeLogDao(MultiHolder trackers, ConstraintsCallback callback) {
        Intrinsics.checkNotNullParameter(trackers, "trackers");
        StateTracker batteryChargingTracker = (StateTracker) trackers.second;
        Intrinsics.checkNotNullParameter(batteryChargingTracker, "tracker");
        BasicConstraintController batteryChargingController = new BasicConstraintController(batteryChargingTracker, 0);
        LowBatteryTracker batteryNotLowTracker = (LowBatteryTracker) trackers.third;
        Intrinsics.checkNotNullParameter(batteryNotLowTracker, "tracker");
        BasicConstraintController batteryNotLowController = new BasicConstraintController(batteryNotLowTracker, 1);
        StateTracker storageTracker = (StateTracker) trackers.fifth;
        Intrinsics.checkNotNullParameter(storageTracker, "tracker");
        BasicConstraintController storageController = new BasicConstraintController(storageTracker, 4);
        StateTracker networkTracker = (StateTracker) trackers.fourth;
        Intrinsics.checkNotNullParameter(networkTracker, "tracker");
        BasicConstraintController networkConnectedController = new BasicConstraintController(networkTracker, 2);
        Intrinsics.checkNotNullParameter(networkTracker, "tracker");
        BasicConstraintController networkUnmeteredController = new BasicConstraintController(networkTracker, 3);
        Intrinsics.checkNotNullParameter(networkTracker, "tracker");
        NotRoamingController notRoamingController = new NotRoamingController(networkTracker);
        Intrinsics.checkNotNullParameter(networkTracker, "tracker");
        BaseConstraintController[] controllers = {batteryChargingController, batteryNotLowController, storageController,
                networkConnectedController, networkUnmeteredController, notRoamingController,
                new MeteredController(networkTracker)};
        first = callback;
        second = controllers;
        third = new Object();
    }

    public AppChangeLogDao(CustomTabsServiceStub service, TabsCallback callback, ComponentName componentName) {
        first = new Object();
        second = callback;
        third = componentName;
    }

    public AppChangeLogDao() {}
}
