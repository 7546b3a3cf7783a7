/*
 * A parcelable result callback that works within a process and across processes. An instance built
 * with a handler is local: send runs onReceiveResult, posted to that handler when one is present.
 * Writing the instance to a parcel wraps it in a stub binder. An instance read back from a parcel
 * is remote, and its send goes through that binder, so the result reaches the original object in
 * its own process.
 */
package ipc.receiver;

import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import app.dispatch.ResultReceiverTask;
import parcel.ParcelCreator;

public class ResultReceiver implements Parcelable {
    public static final Parcelable.Creator<ResultReceiver> CREATOR = new ParcelCreator(9);
    public final Handler handler;
    public final boolean isLocal;
    /**
     * For a local instance, this is created lazily under the lock in writeToParcel. For a remote
     * one, it is set once in the parcel constructor and stays null if the parcel held no binder.
     */
    public IResultReceiver remote;

    public ResultReceiver(Handler handler) {
        isLocal = true;
        this.handler = handler;
    }

    public void onReceiveResult(int resultCode, Bundle resultData) {
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel out, int flags) {
        synchronized (this) {
            if (remote == null) {
                // Created on the first write and reused afterwards, so every parcel carries the
                // same binder for this receiver.
                remote = new ResultReceiverStub(this);
            }
            out.writeStrongBinder(remote.asBinder());
        }
    }

    public ResultReceiver(Parcel in) {
        isLocal = false;
        handler = null;
        IBinder binder = in.readStrongBinder();
        int transactionSend = ResultReceiverStub.TRANSACTION_SEND;
        if (binder == null) {
            remote = null;
            return;
        }
        // In the same process the binder is the stub itself, so send calls it directly without a
        // transaction.
        IInterface anInterface = binder.queryLocalInterface(IResultReceiver.DESCRIPTOR);
        if (anInterface != null && (anInterface instanceof IResultReceiver)) {
            this.remote = (IResultReceiver) anInterface;
        } else {
            ResultReceiverProxy remoteProxy = new ResultReceiverProxy();
            remoteProxy.binder = binder;
            remote = remoteProxy;
        }
    }

    public final void send(int resultCode, Bundle resultData) {
        if (isLocal) {
            Handler handler2 = handler;
            if (handler2 != null) {
                handler2.post(new ResultReceiverTask(this, resultCode, resultData));
                return;
            } else {
                // With no handler, the callback runs on the thread that called send.
                onReceiveResult(resultCode, resultData);
                return;
            }
        }
        IResultReceiver iResultReceiver = this.remote;
        if (iResultReceiver != null) {
            try {
                // Failures of the remote call are caught here, so send does not throw
                // RemoteException to its caller.
                iResultReceiver.send(resultCode, resultData);
            } catch (RemoteException e) {
            }
        }
    }
}
