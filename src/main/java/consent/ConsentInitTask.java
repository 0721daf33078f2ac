/*
 * Callable that, when enabled, starts SDK initialization on the SDK's own executor and then
 * returns null. The work is an SdkInitTask built from the sdk, the callback and the value 6. It is
 * wrapped in a DispatchTask together with that same executor, a new CompletionFlag and the value
 * 8.
 */
package consent;

import app.bridge.DispatchTask;

import tasks.SdkInitTask;

import sync.CompletionFlag;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import sdk.ConsentExecutors;
import sdk.ConsentSdk;

public final class ConsentInitTask implements Callable {
    public final boolean enabled;
    public final ConsentSdk sdk;
    public final com.google.android.gms.internal.consent_sdk.b_2 callback;

    public ConsentInitTask(boolean enabled, ConsentSdk sdk, com.google.android.gms.internal.consent_sdk.b_2 callback) {
        this.enabled = enabled;
        this.sdk = sdk;
        this.callback = callback;
    }

    @Override
    public final Object call() {
        // When disabled, nothing is scheduled and call still returns null.
        if (enabled) {
            ConsentSdk sdk = this.sdk;
            SdkInitTask initTask = new SdkInitTask(sdk, 6, callback);
            ExecutorService executor = ConsentExecutors.ioExecutor;
            CompletionFlag flag = new CompletionFlag();
            Executor executorService = sdk.executor;
            executorService.execute(new DispatchTask(initTask, executorService, flag, 8));
        }
        return null;
    }
}
