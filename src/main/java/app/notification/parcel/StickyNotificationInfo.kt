package app.notification.parcel

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor parameter order is the order ModelCreator(4) reads in, and the order
 * writeToParcel writes in.
 */
data class StickyNotificationInfo(
  val rowId: Long,
  val nId: String,
  val title: String,
  val message: String,
  val contentCategory: String?,
  val imageUrl: String?,
  val localDeepLink: String,
  val serverTime: Long,
  val time: Long,
  var notificationId: Int,
  val channelName: String?,
  val deliveryTypes: String,
  val branchDeeplink: String?,
  val contentId: String?,
) : Parcelable {
  /**
   * Describe the kinds of special objects contained in this Parcelable instance's marshaled representation. For example, if the object will include a file descriptor in the output of [writeToParcel],
   * the return value of this method must include the [CONTENTS_FILE_DESCRIPTOR] bit.
   *
   * @return a bitmask indicating the set of special object types marshaled by this Parcelable object instance.
   */
  override fun describeContents(): Int {
    // Only Longs, Ints and Strings are written, so no special-object bits apply.
    return 0
  }

  /**
   * Flatten this object in to a Parcel.
   *
   * @param dest The Parcel in which the object should be written.
   * @param flags Additional flags about how the object should be written. May be 0 or [PARCELABLE_WRITE_RETURN_VALUE].
   */
  override fun writeToParcel(
    dest: Parcel,
    flags: Int,
  ) {
    // Any change to this order or these types must be mirrored in the positional reads of
    // ModelCreator kind 4.
    dest.writeLong(rowId)
    dest.writeString(nId)
    dest.writeString(title)
    dest.writeString(message)
    // Nullable fields are written with writeString as-is, so null round-trips.
    dest.writeString(contentCategory)
    dest.writeString(imageUrl)
    dest.writeString(localDeepLink)
    dest.writeLong(serverTime)
    dest.writeLong(time)
    dest.writeInt(notificationId)
    dest.writeString(channelName)
    dest.writeString(deliveryTypes)
    dest.writeString(branchDeeplink)
    dest.writeString(contentId)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<StickyNotificationInfo> = object : Parcelable.Creator<StickyNotificationInfo> {
      // Positional reads in writeToParcel's order: a Long, six Strings, two Longs, an Int and four Strings.
      override fun createFromParcel(parcelIn: Parcel): StickyNotificationInfo = StickyNotificationInfo(
        parcelIn.readLong(),
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString()!!,
        parcelIn.readLong(),
        parcelIn.readLong(),
        parcelIn.readInt(),
        parcelIn.readString(),
        parcelIn.readString()!!,
        parcelIn.readString(),
        parcelIn.readString(),
      )

      override fun newArray(size: Int): Array<StickyNotificationInfo?> = arrayOfNulls(size)
    }
  }
}
