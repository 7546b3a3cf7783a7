/*
 * Parcelable creator that rebuilds a SparseBoolArrayParcel from the parcel's sparse boolean array
 * and allocates null-filled arrays.
 */
package app.ui.listener

import android.os.Parcel
import android.os.Parcelable

class SparseBoolArrayCreator : Parcelable.Creator<SparseBoolArrayParcel> {

    override fun createFromParcel(parcel: Parcel) =
        SparseBoolArrayParcel(parcel.readSparseBooleanArray())

    override fun newArray(size: Int) = arrayOfNulls<SparseBoolArrayParcel?>(size)

}
