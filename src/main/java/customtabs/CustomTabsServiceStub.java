/*
 * Receives Custom Tabs callback calls from another process over Binder and replays them on the
 * main thread. onTransact decodes each transaction's arguments from the Parcel. When a callback is
 * set, it posts a ResultTask or CallbackTask to a main-looper Handler, so the event work does not
 * run on the binder thread. The stub registers itself under CallbackInterface.DESCRIPTOR, so a
 * same-process client that queries that descriptor gets this object directly.
 */
package customtabs;

import ads_mobile_sdk.a90;

import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;

import relay.ResultTask;

import aidl.CallbackInterface;

import parcel.ParcelHelper;

public final class CustomTabsServiceStub extends Binder implements CallbackInterface {
    /**
     * May be null; each case that posts a task checks it first and skips posting when it is null.
     */
    public final a90 callback;
    public final Handler handler;

    public CustomTabsServiceStub(a90 callback) {
        this.callback = callback;
        attachInterface(this, CallbackInterface.DESCRIPTOR);
        // Bound to the main looper, so every posted task runs on the UI thread whichever binder
        // thread delivered the call.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String descriptor = CallbackInterface.DESCRIPTOR;
        // Application transaction codes, 1 through 16777215, must carry the matching interface
        // token first; enforceInterface throws SecurityException on a mismatch.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(descriptor);
        }
        // This code is the descriptor query; the reply holds only the descriptor string, with no
        // exception header.
        if (code == 1598968902) {
            reply.writeString(descriptor);
            return true;
        }
        Handler handler = this.handler;
        a90 callback = this.callback;
        switch (code) {
            // Each case reads its arguments in the exact order the caller wrote them; reading a
            // field out of order would misparse the rest of the Parcel.
            case 2:
                int navigationEvent = data.readInt();
                Bundle extras = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                // Transaction 2 is the only one that becomes a ResultTask; the others become
                // CallbackTask.
                handler.post(new ResultTask(navigationEvent, extras, this));
                return true;
            case 3:
                String url = data.readString();
                Bundle extras2 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                // Transaction 3 maps to event code 1, 4 to 2, 5 to 3, 6 to 4, 8 to 5, 9 to 6, 10
                // to 7, 11 to 8 and 12 to 0.
                handler.post(new CallbackTask(this, url, extras2, 1));
                return true;
            case 4:
                Bundle extras3 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new CallbackTask(2, extras3, this));
                }
                // Only cases 4, 5 and 7 write a no-exception header to reply; the other cases
                // return without writing one.
                reply.writeNoException();
                return true;
            case 5:
                String name = data.readString();
                Bundle extras4 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback != null) {
                    handler.post(new CallbackTask(this, name, extras4, 3));
                }
                reply.writeNoException();
                return true;
            case 6:
                int navigationEvent3 = data.readInt();
                Uri url2 = (Uri) ParcelHelper.readParcelable(data, Uri.CREATOR);
                // Any nonzero int is read as true.
                boolean result2 = data.readInt() != 0;
                Bundle extras5 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new CallbackTask(this, navigationEvent3, url2, result2, extras5));
                return true;
            case 7:
                // The callback is not consulted and nothing is posted; the reply is the
                // no-exception header followed by 0.
                data.readString();
                Bundle extras7 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case 8:
                int navigationEvent5 = data.readInt();
                int filePath = data.readInt();
                Bundle extras8 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new CallbackTask(this, navigationEvent5, filePath, extras8));
                return true;
            case 9:
                Bundle extras9 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new CallbackTask(6, extras9, this));
                return true;
            case 10:
                int navigationEvent6 = data.readInt();
                int flags2 = data.readInt();
                int replyType = data.readInt();
                int stubInterface = data.readInt();
                int callback3 = data.readInt();
                Bundle extras10 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new CallbackTask(this, navigationEvent6, flags2, replyType, stubInterface, callback3, extras10));
                return true;
            case 11:
                Bundle extras11 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new CallbackTask(8, extras11, this));
                return true;
            case 12:
                Bundle extras12 = (Bundle) ParcelHelper.readParcelable(data, Bundle.CREATOR);
                if (callback == null) {
                    return true;
                }
                handler.post(new CallbackTask(0, extras12, this));
                return true;
            default:
                // Unknown codes fall through to Binder's own handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
