/*
 * Reads three shared slots, first, second and third, whose types depend on the method that runs,
 * because each method casts them on entry. So the same object can act as a constraint tracker, a
 * transport builder, two key builders or an eager-instance loader. The constraint check treats
 * second as an array of controllers and third as the lock. The transport builder reads a backend
 * name, an optional byte array and a priority. Both key builders take parameters from first, key
 * bytes or a modulus from second and an optional integer ID from third, check them against each
 * other, and pick an output prefix from the variant.
 */
import aescmac.AesCmacParams;
import aescmac.AesCmacVariant;
import aescmac.CmacKey;

import analytics.AnalyticsLogger;
import analytics.AnalyticsReceiver;

import android.app.Application;
import android.content.ComponentName;
import android.util.Log;
import com.google.android.gms.internal.consent_sdk.C2_2;
import com.google.android.gms.internal.consent_sdk.C_2;
import com.google.android.gms.internal.consent_sdk.D_2;
import com.google.android.gms.internal.consent_sdk.F_2;
import com.google.android.gms.internal.consent_sdk.f3_2;
import com.google.android.gms.internal.consent_sdk.f_2;
import com.google.android.gms.internal.consent_sdk.g3_2;
import com.google.android.gms.internal.consent_sdk.r1_2;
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
import java.util.HashSet;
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
    @Override
    @Override
    @Override
    @Override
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
            // allMet turns true only when the scan finds no blocking controller. For example, with
            // two controllers where only the second has a non-null constrained value that tracks
            // the id, the loop stops at i = 1 and the method returns false.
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
                // The log line is written only when some controller blocks, and before the result
                // is set, so a check that passes writes nothing.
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
        // Only null fails the name check, so an empty backend name passes.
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
        // The cast of second to byte[] accepts null, so a context may be built without the byte
        // array.
        return new TransportInfo((String) first, (byte[]) second, (Priority) third);
    }

    @Override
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
                // The key length is the byte count of the material's data array, so keySize is
                // compared in bytes.
                int length = ((ByteSequence) keyMaterial.bytes).data.length;
                if (params.keySize != length) {
                    throw new GeneralSecurityException("Key size mismatch");
                }
                // The parameters' ID requirement and a non-null third must agree, and either
                // mismatch throws GeneralSecurityException before any prefix is chosen.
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
        // This is reached when first or second is null, and both cases give the same message.
        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Checks run in this order: parameters, modulus, exact bit length, the ID rule, and only then
     * the variant. So a bad variant is reported only after every other check has passed.
     */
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
        // Here third holds the eager factories, and the set must not be null because isEmpty is
        // called on it before anything else.
        HashSet eagerFactories = (HashSet) third;
        if (!eagerFactories.isEmpty()) {
            Container container = (Container) first;
            if (((LevelLogger) container.logger).isAt(LogLevel.DEBUG)) {
                ((LevelLogger) container.logger).debug("Creating eager instances ...");
            }
            // Every factory gets the same context, tied to the root scope of the container's scope
            // registry, with null as the last argument.
            InstanceContext context = new InstanceContext(container, ((ScopeRegistry) container.scopeRegistry).rootScope, null);
            for (InstanceFactory factory : (HashSet<InstanceFactory>) eagerFactories) {
                factory.resolve(context);
            }
        }
        eagerFactories.clear();
    }

    @Override

    public AppChangeLogDao() {}
