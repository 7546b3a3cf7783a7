/*
 * Saved instance state for a side sheet that writes the behavior's state int after the superclass
 * data. The Parcel constructor must read fields in the same order that writeToParcel writes them.
 */
package sidesheet;

import app.dispatch.DeliveryListener;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends AbsSavedState {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new DeliveryListener(5);

    public final int state;

    public SideSheetSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Reads the state after the superclass has read its own part, matching the order in
        // writeToParcel.
        this.state = parcel.readInt();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeInt(this.state);
    }

    public SideSheetSavedState(Parcelable parcelable, SideSheetBehavior sideSheetBehavior) {
        super(parcelable);
        // Copies the behavior's state at save time, so later state changes do not affect this
        // snapshot.
        this.state = sideSheetBehavior.state;
    }
}
