/*
 * Parcelable result carrying two ints and a Bundle; writeToParcel writes them in safe-parcel form,
 * and CREATOR is a TypedParcelCreator built with 24.
 */
package app.signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.parcel.TypedParcelCreator;

public final class BundledResult extends Yd.a_2 {
    @NonNull
    public static final Parcelable.Creator<BundledResult> CREATOR = new TypedParcelCreator(24);
    public final int code;
    public final int count;
    public final Bundle extras;

    public BundledResult(int i, int i2, Bundle bundle) {
        this.code = i;
        this.count = i2;
        this.extras = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Safe-parcel layout: int fields 1 and 2, bundle field 3.
        int header = hf.c.I(20293, parcel);
        hf.c.K(parcel, 1, 4);
        parcel.writeInt(this.code);
        hf.c.K(parcel, 2, 4);
        parcel.writeInt(this.count);
        hf.c.y(3, this.extras, parcel);
        // The int returned by the opening call is passed back here, so the two calls bracket every
        // field write.
        hf.c.J(header, parcel);
    }
}
