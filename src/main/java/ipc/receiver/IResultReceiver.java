/*
 * A binder interface with a single call, send, carrying a result code and an optional bundle.
 * DESCRIPTOR identifies it on both sides of the binder.
 */
package ipc.receiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    static final String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');

    void send(int resultCode, Bundle resultData) throws RemoteException;
}
