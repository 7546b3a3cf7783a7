/*
 * The server side of the binder for a local receiver. Incoming transaction 1 is unpacked into a
 * result code and an optional bundle. The result is then delivered as a local send would deliver
 * it: posted to the receiver's handler, or called directly when there is none.
 */
package ipc.receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dispatch.ResultReceiverTask;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int TRANSACTION_SEND = 0;
    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver resultReceiver) {
        receiver = resultReceiver;
        // Registering this object under the descriptor lets queryLocalInterface return it to a
        // reader in the same process.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final void send(int resultCode, Bundle resultData) {
        Handler handler = receiver.handler;
        if (handler != null) {
            handler.post(new ResultReceiverTask(receiver, resultCode, resultData));
        } else {
            receiver.onReceiveResult(resultCode, resultData);
        }
    }

    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String desc = IResultReceiver.DESCRIPTOR;
        // For codes 1 through 16777215, enforceInterface checks that the parcel begins with this
        // descriptor, which is the token the proxy writes first.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface(desc);
        }
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply.writeString(desc);
            return true;
        }
        // TRANSACTION_SEND + 1 equals 1, the code the proxy sends. Any other code is handed to
        // Binder.
        if (code != TRANSACTION_SEND + 1) {
            return super.onTransact(code, data, reply, flags);
        }
        // Fields are read in the proxy's write order: the code, then the flag, then the bundle
        // only when the flag is non-zero.
        send(data.readInt(), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
        return true;
    }
}
