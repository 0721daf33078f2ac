/*
 * One ServiceConnection implementation that serves two owners, chosen by the constructor and
 * stored in kind. For kind 0, connect and disconnect events are logged at info level and passed to
 * the connector's submit as tasks carrying the binder or this callback. For kind 1, the session
 * client gets a Messenger over the binder on connect, and its queued messages are drained and sent
 * from a coroutine. The messenger is cleared on disconnect.
 */
package hpoa.client;

import app.helper.SessionLifecycleClient;

import app.modules.Coroutines;

import app.core.DisconnectedTask;

import app.tasks.ConnectedTask;

import app.messaging.SendQueuedMessages;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingDeque;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

// kind 0 serves the HPOA service connector, kind 1 the session lifecycle client
public final class ServiceConnectionCallback implements ServiceConnection {
    public final int kind;
    public final Object target;

    public ServiceConnectionCallback(HpoaServiceConnector serviceConnector) {
        this.kind = 0;
        // Only the connector constructor rejects null; the session constructor stores its argument
        // unchecked.
        java.util.Objects.requireNonNull(serviceConnector);
        this.target = serviceConnector;
    }

    public ServiceConnectionCallback(SessionLifecycleClient sessionClient) {
        this.kind = 1;
        this.target = sessionClient;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        switch (kind) {
        case 0:
            // The message is built only when that tag logs at info level.
            if (android.util.Log.isLoggable("ServiceConnMgrImpl", android.util.Log.INFO)) {
                android.util.Log.i("ServiceConnMgrImpl", "onServiceConnected: ".concat(String.valueOf(componentName)));
            }
            
            ((HpoaServiceConnector) target).submit(new ConnectedTask(this, 27, iBinder));
            return;
        default: 
            SessionLifecycleClient sessionClient = (SessionLifecycleClient) target;
            StringBuilder sb = new StringBuilder();
            sb.append("Connected to SessionLifecycleService. Queue size ");
            // The size is read before draining, so it counts the messages waiting at connect time.
            sb.append(((LinkedBlockingDeque) sessionClient.queue).size());
            android.util.Log.d("SessionLifecycleClient", sb.toString());

            // The messenger is set before the send coroutine is launched with the client.
            sessionClient.messenger = new android.os.Messenger(iBinder);

            java.util.ArrayList drainedItems = new java.util.ArrayList();
            ((LinkedBlockingDeque) sessionClient.queue).drainTo(drainedItems);

            // With CoroutineStart.DEFAULT, launch schedules the sending instead of waiting for it
            // inside this callback.
            BuildersKt.launch(Coroutines.createScope(sessionClient.context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new SendQueuedMessages(sessionClient, drainedItems, null));
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        switch (kind) {
        case 0:
            // The value 4 equals Log.INFO, the same check as in the connect path.
            if (android.util.Log.isLoggable("ServiceConnMgrImpl", 4)) {
                android.util.Log.i("ServiceConnMgrImpl", "onServiceDisconnected: ".concat(String.valueOf(componentName)));
            }
            
            ((HpoaServiceConnector) target).submit(new DisconnectedTask(8, this));
            return;
        default: 
            android.util.Log.d("SessionLifecycleClient", "Disconnected from SessionLifecycleService");
            SessionLifecycleClient sessionClient = (SessionLifecycleClient) target;
            // Only the messenger is cleared on disconnect; the queue is left as it is.
            sessionClient.messenger = null;
            sessionClient.getClass();
        }
    }
}
