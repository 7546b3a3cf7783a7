/*
 * The client side of the binder. send writes the descriptor, the result code, a presence flag and
 * then the bundle, and fires one-way transaction 1, so the caller does not wait for the receiver.
 */
package ipc.receiver;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ResultReceiverProxy implements IResultReceiver {
    /**
     * Assigned by the ResultReceiver parcel constructor right after construction. send needs it to
     * be non-null.
     */
    public IBinder binder;

    public final IBinder asBinder() {
        return binder;
    }

    @Override
    public final void send(int resultCode, Bundle resultData) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(IResultReceiver.DESCRIPTOR);
            parcel.writeInt(resultCode);
            if (resultData != null) {
                parcel.writeInt(1);
                resultData.writeToParcel(parcel, 0);
            } else {
                parcel.writeInt(0);
            }
            binder.transact(1, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            parcel.recycle();
        }
    }
}
