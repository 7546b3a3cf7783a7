/*
 * Parcelable wrapper around a nullable SparseBooleanArray. Only that array is written, and CREATOR
 * reads it back.
 */
package app.ui.listener

import android.os.Parcel
import android.os.Parcelable
import android.util.SparseBooleanArray

class SparseBoolArrayParcel(val states: SparseBooleanArray?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSparseBooleanArray(states)
    }

    companion object {
        /**
         * Android looks up CREATOR as a static field, which JvmField provides.
         */
        @JvmField
        val CREATOR = SparseBoolArrayCreator()
    }
}
