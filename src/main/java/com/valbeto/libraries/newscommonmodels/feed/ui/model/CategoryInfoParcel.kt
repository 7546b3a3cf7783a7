/*
 * Carries category navigation info between Android components as a Parcelable, including an
 * optional chain of parent categories. writeToParcel and Creator.createFromParcel must handle the
 * fields in the same order, with the parent written recursively behind a presence flag.
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

import android.os.Parcel
import android.os.Parcelable

data class CategoryInfoParcel(
	val catId: Long = -1,
	var categoryDisplayName: String? = null,
	val catEngName: String? = null,
	val position: String? = null,
	val source: String,
	val shouldHandleBack: Boolean = false,
	val parentCategoryInfoParcel: CategoryInfoParcel? = null,
	val subSource: String?,
): Parcelable {

	/**
	 * Fixed at construction: a catId of -1 (HOME) gives "home", and any other id, UNKNOWN
	 * included, gives "category".
	 */
	val pathParameter: String = if (isHome) "home" else "category"
	val isHome: Boolean
		get() = catId == -1L
	companion object{
		const val UNKNOWN = -2L
		const val HOME = -1L
		@JvmField
		val CREATOR : Parcelable.Creator<CategoryInfoParcel> = Creator()
	}

	class Creator : Parcelable.Creator<CategoryInfoParcel> {
		override fun createFromParcel(parcel: Parcel): CategoryInfoParcel {
			return CategoryInfoParcel(
				parcel.readLong(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readInt() != 0,
				if (parcel.readInt() == 0) null else CREATOR.createFromParcel(parcel),
				parcel.readString(),
			)
		}

		override fun newArray(size: Int): Array<CategoryInfoParcel?> {
			return arrayOfNulls(size)
		}
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeLong(catId)
		dest.writeString(categoryDisplayName)
		dest.writeString(catEngName)
		dest.writeString(position)
		dest.writeString(source)
		dest.writeInt(if(shouldHandleBack) 1 else 0)
		// Writes 0 for no parent, or 1 followed by the parent's own fields, matching the check in
		// createFromParcel.
		if(parentCategoryInfoParcel == null){
			dest.writeInt(0)
		}else{
			dest.writeInt(1)
			parentCategoryInfoParcel.writeToParcel(dest,flags)
		}
		dest.writeString(subSource)
	}
	override fun describeContents(): Int = 0
}
