/*
 * Abstract Binder-side base for RemoteService with a zero default transaction code.
 */
package app.ipc;

import android.os.Binder;
import android.os.IInterface;

public abstract class ServiceStub extends Binder implements RemoteService, IInterface {
    public static final int DEFAULT_TRANSACTION = 0;
}
