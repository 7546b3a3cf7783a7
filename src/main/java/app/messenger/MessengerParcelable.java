/*
 * Wraps a Messenger so it can cross a parcel. Only its binder is written, and MessengerCreator
 * rebuilds a new Messenger around that binder on the other side. Equality and hash code both come
 * from the binder, so two wrappers around the same binder compare equal.
 */
package app.messenger;

import android.os.IBinder;
import android.os.Messenger;
import android.os.Parcel;
import android.os.Parcelable;

public final class MessengerParcelable implements Parcelable {

    public final Messenger messenger;

    public MessengerParcelable(IBinder target) {
        this.messenger = new Messenger(target);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        out.writeStrongBinder(this.messenger.getBinder());
    }

    public static final Parcelable.Creator<MessengerParcelable> CREATOR = new MessengerCreator();

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        try {
            // An argument of any other type throws ClassCastException on the cast and yields false
            // instead.
            return this.messenger.getBinder().equals(((MessengerParcelable) obj).messenger.getBinder());
        } catch (ClassCastException unused) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.messenger.getBinder().hashCode();
    }
}
