/*
 * Parcelable creator that rebuilds a MessengerParcelable from the strong binder read from the
 * parcel, and allocates correctly typed arrays of it.
 */
package app.messenger;

import android.os.IBinder;
import android.os.Parcel;

public final class MessengerCreator implements android.os.Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        IBinder binder = parcel.readStrongBinder();
        return new MessengerParcelable(binder);
    }

    @Override
    public Object[] newArray(int i) {
        return new MessengerParcelable[i];
    }
}
