/*
 * Carries one notification action's data across a Parcel. writeToParcel and CREATOR write and read
 * the fields in one fixed order, and that shared order is the wire format.
 */
package app.notification.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * Private, with notificationId seventh to mirror the parcel layout. Outside callers use the
 * secondary constructor, and CREATOR calls this one.
 */
data class ActionData private constructor(
  val actionType: String,
  val actionUrl: String,
  val categoryName: String?,
  val contentId: String?,
  val title: String,
  val imageUrl: String?,
  val notificationId: Int,
  val nId: String,
  val showSilentNotification: Boolean,
) : Parcelable {
  // The public constructor takes the notification id as its first argument.
  constructor(
    notificationId: Int,
    actionType: String,
    actionUrl: String,
    categoryName: String?,
    contentId: String?,
    title: String,
    imageUrl: String?,
    nId: String,
    showSilentNotification: Boolean = false,
  ) : this(
    actionType,
    actionUrl,
    categoryName,
    contentId,
    title,
    imageUrl,
    notificationId,
    nId,
    showSilentNotification,
  )

  override fun describeContents(): Int = 0

  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // Any reorder or new field must be made identically in createFromParcel, or every later field
    // is read shifted.
    dest.writeString(this.actionType)
    dest.writeString(this.actionUrl)
    dest.writeString(this.categoryName)
    dest.writeString(this.contentId)
    dest.writeString(this.title)
    dest.writeString(this.imageUrl)
    dest.writeInt(this.notificationId)
    dest.writeString(this.nId)
    // The Boolean is written as an int, and the reader treats any non-zero value as true.
    dest.writeInt(if (showSilentNotification) 1 else 0)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ActionData> = object : Parcelable.Creator<ActionData> {
      // Reads back in writeToParcel's order: six strings, the notification id, nId, the flag.
      override fun createFromParcel(parcel: Parcel): ActionData {
        // Fields that are non-null in the class are read with !!, so a null in one of those slots
        // throws a NullPointerException instead of building the object.
        val actionType = parcel.readString()!!
        val actionUrl = parcel.readString()!!
        val categoryName = parcel.readString()
        val contentId = parcel.readString()
        val title = parcel.readString()!!
        val imageUrl = parcel.readString()
        val notificationId = parcel.readInt()
        val nId = parcel.readString()!!
        val showSilentNotification = parcel.readInt() != 0
        return ActionData(actionType, actionUrl, categoryName, contentId, title, imageUrl, notificationId, nId, showSilentNotification)
      }

      override fun newArray(size: Int): Array<ActionData?> = arrayOfNulls(size)
    }
  }
}
