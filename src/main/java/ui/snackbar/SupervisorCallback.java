/*
 * Handles delayed handler messages for one of two owners, chosen by the constructor. In mode 0, a
 * message with what 0 carries a TimeoutEntry whose timeout has fired, and the entry is cancelled
 * only if it is still current or next. In mode 1, what 0 releases an idle service connection and
 * what 1 reports a connection that did not call back in time; both look up the connection by the
 * key in the message while holding the supervisor's connections lock.
 */
package ui.snackbar;

import android.content.ComponentName;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.Objects;

import app.helper.SessionLifecycleClient;

import supervisor.ClientSupervisor;
import supervisor.ConnectionKey;
import supervisor.Preconditions;
import supervisor.SupervisedConnection;

/** Handles timeout messages for the snackbar manager (mode 0) or the service supervisor (mode 1). */
public final class SupervisorCallback implements Handler.Callback {
    public final int mode;
    /**
     * Either a SessionLifecycleClient or a ClientSupervisor, cast back in handleMessage according
     * to mode.
     */
    public final Object target;

    public SupervisorCallback(ClientSupervisor supervisor) {
        mode = 1;
        Objects.requireNonNull(supervisor);
        target = supervisor;
    }

    public SupervisorCallback(SessionLifecycleClient manager) {
        mode = 0;
        target = manager;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (mode) {
            case 0:
                {
                    boolean handled;
                    if (message.what != 0) {
                        handled = false;
                    } else {
                        SessionLifecycleClient manager = (SessionLifecycleClient) this.target;
                        TimeoutEntry entry = (TimeoutEntry) message.obj;
                        synchronized (manager.lock) {
                            // A stale entry that is neither current nor next is ignored, but the
                            // message still counts as handled.
                            if ((TimeoutEntry) manager.currentEntry == entry || (TimeoutEntry) manager.nextEntry == entry) {
                                manager.cancelEntry(entry, 2);
                            }
                            handled = true;
                        }
                    }
                    return handled;
                }
            default:
                {
                    int what = message.what;
                    boolean handled = false;
                    if (what != 0) {
                        // Message codes other than 0 and 1 return false, so the Handler can
                        // process them itself.
                        if (what != 1) {
                            return handled;
                        }
                        ClientSupervisor supervisor = (ClientSupervisor) this.target;
                        synchronized (supervisor.connections) {
                            ConnectionKey key = (ConnectionKey) message.obj;
                            SupervisedConnection connection = (SupervisedConnection) supervisor.connections.get(key);
                            // Only a connection that is still in state 3 when the timeout fires is
                            // treated as timed out.
                            if (connection != null && connection.state == 3) {
                                String keyText = String.valueOf(key);
                                // 47 is the length of the fixed prefix, so the builder is sized to
                                // hold the whole message.
                                int capacity = keyText.length() + 47;
                                Log.e("GmsClientSupervisor",
                                        new StringBuilder(capacity).append("Timeout waiting for ServiceConnection callback ")
                                        .append(keyText).toString(), new Exception());
                                ComponentName componentName = connection.componentName;
                                if (componentName == null) {
                                    // This call only forces a null check on key; componentName
                                    // stays null on this path.
                                    key.getClass();
                                    componentName = null;
                                }
                                if (componentName == null) {
                                    // With no component name, the key's action, which must be
                                    // non-empty, becomes the package of a placeholder
                                    // ComponentName.
                                    String action = key.action;
                                    Preconditions.checkNotEmpty(action);
                                    componentName = new ComponentName(action, "unknown");
                                }
                                connection.onServiceDisconnected(componentName);
                            }
                        }
                    } else {
                        ClientSupervisor supervisor = (ClientSupervisor) this.target;
                        synchronized (supervisor.connections) {
                            ConnectionKey key = (ConnectionKey) message.obj;
                            SupervisedConnection connection = (SupervisedConnection) supervisor.connections.get(key);
                            // An idle unbind applies only when no clients remain; a connection
                            // that gained a client after the message was posted is kept.
                            if (connection != null && connection.clients.isEmpty()) {
                                if (connection.bound) {
                                    ConnectionKey connectionKey = connection.key;
                                    ClientSupervisor owner = connection.supervisor;
                                    // The pending bind-timeout message for this connection is
                                    // removed before unbinding, so it cannot fire later.
                                    owner.handler.removeMessages(1, connectionKey);
                                    owner.connectionTracker.unbindService(owner.context, connection);
                                    connection.bound = false;
                                    connection.state = 2;
                                }
                                supervisor.connections.remove(key);
                            }
                        }
                    }
                    // Codes 0 and 1 count as handled even when no connection matched.
                    return true;
                }
        }
    }
}
