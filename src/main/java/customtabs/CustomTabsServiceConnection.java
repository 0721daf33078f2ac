/*
 * Adapts the platform ServiceConnection into a Custom Tabs callback. When the service binds, the
 * raw binder is turned into a ServiceInterface and handed to the subclass inside a new
 * TabsServiceClient. setApplicationContext must run before the binding completes, or
 * onServiceConnected throws IllegalStateException.
 */
package customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import helper.TabsServiceClient;

import aidl.ServiceInterface;
import aidl.ServiceProxy;
import aidl.ServiceVersion;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName name, TabsServiceClient builder);

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        if (this.mApplicationContext != null) {
            int version = ServiceVersion.version;
            ServiceInterface service;
            // A null binder yields a null service, which is still passed on inside the client.
            if (iBinder == null) {
                service = null;
            } else {
                IInterface queryLocalInterface = iBinder.queryLocalInterface(ServiceInterface.DESCRIPTOR);
                // A binder in the same process returns its own ServiceInterface and is used
                // directly; otherwise a ServiceProxy wraps the remote binder so that calls cross
                // processes.
                if (queryLocalInterface == null || !(queryLocalInterface instanceof ServiceInterface)) {
                    ServiceProxy serviceProxy = new ServiceProxy();
                    serviceProxy.remote = iBinder;
                    service = serviceProxy;
                } else {
                    service = (ServiceInterface) queryLocalInterface;
                }
            }
            onCustomTabsServiceConnected(componentName, new TabsServiceClient(service, componentName, false));
            return;
        }
        throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
    }

    public final void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }
}
