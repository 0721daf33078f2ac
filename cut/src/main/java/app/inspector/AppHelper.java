/*
 * Reads three shared slots, source, payload and extra, which each method casts to the types it
 * needs, so their meaning changes with the method in use. One path runs tasks from a queue in
 * payload one at a time on the executor in source, and keeps the running task in extra. Two key
 * builders check the parameters in source against the key material in payload and an optional ID
 * in extra, then choose an output prefix. Other methods forward timing values from a start-up
 * result in extra, build a y_2 from providers and an application, and post the hiding of a loading
 * view to the activity in source.
 */
import app.crypto.aead.EaxKey;
import app.crypto.aead.EaxParameters;
import app.crypto.aead.EaxVariant;

import app.tasks.ConnectedTask;

import app.crypto.internal.OutputPrefixes;

import app.crypto.mac.MacKey;
import app.crypto.mac.MacVariant;
import app.crypto.mac.SectionScanner;

import app.crypto.util.ByteData;

import ads_mobile_sdk.v52;

import android.app.Application;
import android.view.View;
import app.inspector.compat.ContentHolder;
import com.google.android.gms.internal.consent_sdk.C2_2;
import com.google.android.gms.internal.consent_sdk.D_2;
import com.google.android.gms.internal.consent_sdk.F_2;
import com.google.android.gms.internal.consent_sdk.f3_2;
import com.google.android.gms.internal.consent_sdk.g3_2;
import com.google.android.gms.internal.consent_sdk.x_2;
import com.google.android.gms.internal.consent_sdk.y_2;
import app.location.LocationState;

import java.security.GeneralSecurityException;
import org.chromium.support_lib_boundary.WebViewStartUpResultBoundaryInterface;

    @Override
    public Object e() {
        com.google.android.gms.internal.consent_sdk.a_2 provided = (com.google.android.gms.internal.consent_sdk.a_2) ((f3_2) source).e();
        // The application comes from payload's b and a second value from the provider in extra.
        // F_2.c is run on the shared D_2.b, and all of them go to y_2 with false as the last
        // argument.
        Application application = (Application)((C2_2) payload).b;
        com.google.android.gms.internal.consent_sdk.C_2 shared = D_2.b;
        F_2.c(shared);
        x_2 created = (x_2)((f3_2) extra).e();
        return new y_2(application, shared, created, false);
    }

    /**
     * Queued tasks run one at a time. extra holds the current task, and a new one starts only
     * while extra is null; otherwise it stays in the queue. task.a is set before queueing so every
     * task refers back to this holder.
     */
    public void enqueue(v52 task)
    {
        task.a = this;
        ((ArrayDeque) payload).add(task);
        if ((v52) extra == null) {
            // poll() may return the task just added or an older one still waiting. It runs on the
            // executor made by the no-argument constructor.
            task = (v52) ((ArrayDeque) payload).poll();
            extra = task;
            if (task != null) {
                task.executeOnExecutor((ThreadPoolExecutor) source);
            }
        }

    }

    /**
     * Both timing getters return the start-up result's boxed Long unchanged, null included, so for
     * them extra must hold that result and not a task.
     */
    @Override
    public Long getMaxTimePerTaskInUiThreadMillis()
    {
        return ((WebViewStartUpResultBoundaryInterface) extra).getMaxTimePerTaskInUiThreadMillis();
    }

    @Override
    public Long getTotalTimeInUiThreadMillis()
    {
        return ((WebViewStartUpResultBoundaryInterface) extra).getTotalTimeInUiThreadMillis();
    }

    @Override
    /**
     * Preconditions: parameters in source, key material in payload, a key length equal to
     * keySizeBytes, and an ID in extra exactly when the parameters require one. Each failure
     * throws GeneralSecurityException before a key is made.
     */
    public EaxKey buildAesKey() throws GeneralSecurityException {
        EaxParameters parameters = (EaxParameters) this.source;
        if (parameters != null) {
            Object keyMaterial = this.payload;
            if (keyMaterial != null) {
                // The length compared is that of the byte array inside the material's value, so
                // keySizeBytes counts bytes; for example, a 16-byte key needs keySizeBytes 16.
                int keySize = ((ByteData) ((ContentHolder) keyMaterial).value).data.length;
                // A size mismatch skips the ID checks and falls through to the Key size mismatch
                // throw below.
                if (parameters.keySizeBytes == keySize) {
                    if (parameters.hasIdRequirement() && (Integer) this.extra == null) {
                        throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                    }
                    if (!((EaxParameters) this.source).hasIdRequirement() && (Integer) this.extra != null) {
                        throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                    }

                    EaxVariant variant = ((EaxParameters) this.source).variant;
                    ByteData prefix;
                    // The variant picks the output prefix: none, the legacy form or the Tink form.
                    // The last two are built from the ID in extra.
                    if (variant == EaxVariant.NO_PREFIX) {
                        prefix = OutputPrefixes.EMPTY_PREFIX;
                    } else if (variant == EaxVariant.CRUNCHY) {
                        prefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
                    } else {
                        // Only NO_PREFIX, CRUNCHY and TINK are handled. Any other variant throws
                        // IllegalStateException instead of GeneralSecurityException, so a caller
                        // that catches only the latter will not catch it.
                        if (variant != EaxVariant.TINK) {
                            throw new IllegalStateException("Unknown AesEaxParameters.Variant: " + ((EaxParameters) this.source).variant);
                        }

                        prefix = OutputPrefixes.tinkPrefix((Integer) this.extra);
                    }

                    return new EaxKey((EaxParameters) this.source, (ContentHolder) this.payload, prefix, (Integer) this.extra);
                }

                throw new GeneralSecurityException("Key size mismatch");
            }
        }

        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }

    /**
     * Same checks as buildAesKey, with the parameters read as a SectionScanner.
     */
    public MacKey buildHmacKey() throws GeneralSecurityException {
        SectionScanner parameters = (SectionScanner) this.source;
        if (parameters != null) {
            Object keyMaterial = this.payload;
            if (keyMaterial != null) {
                int keySize = ((ByteData) ((ContentHolder) keyMaterial).value).data.length;
                if (parameters.keySizeBytes == keySize) {
                    if (parameters.hasIdRequirement() && (Integer) this.extra == null) {
                        throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
                    }

                    if (!((SectionScanner) this.source).hasIdRequirement() && (Integer) this.extra != null) {
                        throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
                    }

                    // The local variant is used only as a comparison constant, first NO_PREFIX and
                    // later LEGACY; it never holds the parameters' variant.
                    MacVariant variant = MacVariant.NO_PREFIX;

                    ByteData prefix;
                    if (variant == ((SectionScanner) this.source).variant) {
                        prefix = OutputPrefixes.EMPTY_PREFIX;
                    } else {
                        // LEGACY and CRUNCHY both get the legacy prefix, only TINK gets the Tink
                        // prefix, and any other variant throws.
                        variant = MacVariant.LEGACY;
                        if (variant != ((SectionScanner) this.source).variant && MacVariant.CRUNCHY != ((SectionScanner) this.source).variant) {
                            if (MacVariant.TINK != ((SectionScanner) this.source).variant) {
                                throw new IllegalStateException("Unknown HmacParameters.Variant: " + ((SectionScanner) this.source).variant);
                            }

                            prefix = OutputPrefixes.tinkPrefix((Integer) this.extra);
                        } else {
                            prefix = OutputPrefixes.legacyPrefix((Integer) this.extra);
                        }
                    }

                    // The key gets the same parameters, material and ID that passed the checks,
                    // plus the chosen prefix.
                    return new MacKey((SectionScanner) this.source, (ContentHolder) this.payload, prefix, (Integer) this.extra);
                }

                throw new GeneralSecurityException("Key size mismatch");
            }
        }

        throw new GeneralSecurityException("Cannot build without parameters and/or key material");
    }




    /**
     * Does nothing while no view is stored in extra. Otherwise the work is posted to the
     * activity's UI thread.
     */
    public void hideLoading() {
        // The log line is written on every call, even when there is no view to hide.
        Log.i("HsdpLoadingPanel", "try to hideLoading");
        View view = (View) this.extra;
        if (view == null) {
            return;
        }

        // The view is read from extra at this point and handed to the task together with 25, so
        // the task keeps that view even if extra changes before it runs. Here source must hold an
        // Activity.
        ConnectedTask task = new ConnectedTask(this, 25, (View) this.extra);
        ((Activity) this.source).runOnUiThread(task);
    }







