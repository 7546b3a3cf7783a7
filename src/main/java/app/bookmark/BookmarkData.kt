/*
 * Carries a type string and a source string across Android parcels. writeToParcel writes type and
 * then source, and CREATOR reads them back in that same order, so both sides must change together.
 */
package app.bookmark

import android.os.Parcel
import android.os.Parcelable

data class BookmarkData(
    val type: String,
    val source: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(type)
        writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkData> = object : Parcelable.Creator<BookmarkData> {
            // A null string read from the parcel throws here.
            override fun createFromParcel(source: Parcel): BookmarkData = BookmarkData(source.readString()!!, source.readString()!!)

            override fun newArray(size: Int): Array<BookmarkData?> = arrayOfNulls(size)
        }
    }
}
