/*
 * Client-side wrapper that sends numbered calls through an IBinder to a remote RemoteService and
 * returns the reply Parcel.
 */
package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class RemoteServiceProxy implements RemoteService, IInterface {

    public final IBinder remote;

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    public RemoteServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Makes a blocking call (flags 0), and readException rethrows any exception the remote side
     * wrote. The finally block always recycles data, so the caller must not reuse it. The caller
     * owns the returned reply and must recycle it.
     */
    public final Parcel transact(int method, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(method, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }


}
