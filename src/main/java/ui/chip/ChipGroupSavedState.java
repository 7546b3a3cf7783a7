/*
 * Saved view state that carries one checked flag through a Parcel on top of the superclass state.
 * writeToParcel writes the flag as int 1 or 0 after the super state, and the Parcel constructor
 * reads it back in that same order.
 */
package ui.chip;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import app.dispatch.StateCreator;

public final class ChipGroupSavedState extends AbsSavedState {
    public boolean checked;
    public static final Parcelable.Creator<ChipGroupSavedState> CREATOR = new StateCreator(2);

    public ChipGroupSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        checked = source.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checked ? 1 : 0);
    }

    public ChipGroupSavedState(Parcelable superState) {
        super(superState);
    }
}
