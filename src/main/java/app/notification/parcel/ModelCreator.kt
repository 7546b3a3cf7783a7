/*
 * Builds one of seventeen model types from a Parcel, with the type chosen by the kind given at
 * construction, so one creator class serves many Parcelable types. Kinds 0 to 5 and 13 read values
 * positionally in a fixed order, and kinds 6, 7 and 12 hand the Parcel to a constructor. The
 * remaining kinds read objects bounded by an end position, whose fields carry ids and may come in
 * any order. newArray and createFromParcel switch on the same kind, and any kind outside 0 to 15,
 * negatives included, falls to ResultInfo in both.
 */
package app.notification.parcel

import android.app.PendingIntent
import android.content.Intent
import android.os.IBinder
import android.os.Parcel
import app.support.AppUtils
import com.valbeto.notification.model.Actions
import com.valbeto.notification.model.Markup
import com.valbeto.notification.model.NotificationInfo
import com.valbeto.notification.model.Placeholder
import com.valbeto.notification.model.Placeholders
import com.valbeto.notification.model.Tag
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.b_2
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.x_2
import com.google.android.gms.location.LocationRequest
import com.google.firebase.perf.metrics.Trace
import holder.ParcelHolder
import location.LocationBinderInfo
import location.LocationRequestInfo
import location.LocationSample
import location.StatusResult
import reader.ParcelReader
import results.IntentInfo
import results.ListInfo
import results.ResultInfo
import timing.TimeRange

/**
 * kind is fixed per instance. It must match the type that wrote the data, since nothing read from
 * the parcel identifies the type.
 */
class ModelCreator(val kind: Int) : android.os.Parcelable.Creator<Any?> {
  override fun newArray(size: Int): Array<Any?> = when (kind) {
    // The typed array is returned as Array<Any?>. JVM arrays are covariant, so the cast succeeds,
    // but storing an object of another type into it throws ArrayStoreException.
    0 -> arrayOfNulls<Markup>(size) as Array<Any?>
    1 -> arrayOfNulls<NotificationInfo>(size) as Array<Any?>
    2 -> arrayOfNulls<Placeholder>(size) as Array<Any?>
    3 -> arrayOfNulls<Placeholders>(size) as Array<Any?>
    4 -> arrayOfNulls<StickyNotificationInfo>(size) as Array<Any?>
    5 -> arrayOfNulls<Tag>(size) as Array<Any?>
    6 -> arrayOfNulls<ParcelReader>(size) as Array<Any?>
    7 -> arrayOfNulls<Trace>(size) as Array<Any?>
    8 -> arrayOfNulls<StatusResult>(size) as Array<Any?>
    9 -> arrayOfNulls<LocationRequestInfo>(size) as Array<Any?>
    10 -> arrayOfNulls<LocationBinderInfo>(size) as Array<Any?>
    11 -> arrayOfNulls<LocationSample>(size) as Array<Any?>
    12 -> arrayOfNulls<ParcelHolder>(size) as Array<Any?>
    13 -> arrayOfNulls<TimeRange>(size) as Array<Any?>
    14 -> arrayOfNulls<IntentInfo>(size) as Array<Any?>
    15 -> arrayOfNulls<ListInfo>(size) as Array<Any?>
    else -> arrayOfNulls<ResultInfo>(size) as Array<Any?>
  }

  /**
   * Reads start at the Parcel's current position and leave it just past this object, which is why
   * nested creators can be called inline within kind 1.
   */
  override fun createFromParcel(parcelIn: Parcel): Any? = when (kind) {
    0 -> {
      Markup(
        id = parcelIn.readInt(),
        startIndex = parcelIn.readInt(),
        value = parcelIn.readString(),
      )
    }

    // Strictly positional: each read must match the writer's order exactly, so one missing or
    // extra field shifts every value after it.
    1 -> {
      NotificationInfo(
        title = parcelIn.readString(),
        message = parcelIn.readString(),
        contentCategory = parcelIn.readString(),
        imageUrl = parcelIn.readString(),
        localDeepLink = parcelIn.readString(),
        limitCategoryName = parcelIn.readString(),
        branchDeeplink = parcelIn.readString(),
        limitCount = parcelIn.readInt(),
        limitStatus = parcelIn.readInt() != 0,
        notificationId = parcelIn.readInt(),
        showSilentNotification = parcelIn.readInt() != 0,
        actions = if (parcelIn.readInt() != 0) {
          // A nullable list is encoded as a presence int (zero means null), then a count, then
          // that many elements. For example, 1, 2 and two encoded actions give a list of two
          // Actions.
          val readInt = parcelIn.readInt()
          val arrayList = ArrayList<Actions>(readInt)
          repeat(readInt) {
            // Each element is read by its own CREATOR straight from the same Parcel, so elements
            // sit back to back with no per-element presence flag.
            val action = Actions.CREATOR.createFromParcel(parcelIn)
            arrayList.add(action)
          }
          arrayList
        } else {
          null
        },
        placeholders = if (parcelIn.readInt() != 0) {
          // A single nested object uses the same presence int but no count.
          Placeholders.CREATOR.createFromParcel(
            parcelIn,
          )
        } else {
          null
        },
        placeholderList = if (parcelIn.readInt() != 0) {
          val readInt2 = parcelIn.readInt()
          val arrayList2 = ArrayList<Placeholder>(readInt2)
          repeat(readInt2) {
            val placeholder = Placeholder.CREATOR.createFromParcel(parcelIn)
            arrayList2.add(placeholder)
          }
          arrayList2
        } else {
          null
        },
        contentId = parcelIn.readInt(),
        branchDeeplinkExpiry = parcelIn.readLong(),
        pushExpiry = parcelIn.readLong(),
        packageVersion = parcelIn.readInt(),
        nId = parcelIn.readString(),
        deliveryTypes = parcelIn.readString(),
        topicName = parcelIn.readString(),
        userIdProp = parcelIn.readString(),
        audioMarkup = parcelIn.readString(),
        tts = parcelIn.readInt() != 0,
        dnd = parcelIn.readInt() != 0,
        locale = parcelIn.readInt(),
        startTime = parcelIn.readLong(),
        rssNewsId = parcelIn.readString(),
        videoUrl = parcelIn.readString(),
        markups = if (parcelIn.readInt() != 0) {
          val readInt3 = parcelIn.readInt()
          val arrayList3 = ArrayList<Markup>(readInt3)
          repeat(readInt3) {
            val markup = Markup.CREATOR.createFromParcel(parcelIn)
            arrayList3.add(markup)
          }
          arrayList3
        } else {
          null
        },
        tag = if (parcelIn.readInt() != 0) Tag.CREATOR.createFromParcel(parcelIn) else null,
        articleId = parcelIn.readString(),
      )
    }

    2 -> {
      Placeholder(
        placeHolderText = parcelIn.readString(),
        type = parcelIn.readString(),
        value = parcelIn.readString(),
        definedParams = parcelIn.readInt(),
      )
    }

    3 -> {
      Placeholders(
        placeHolderString = parcelIn.readString(),
      )
    }

    // The arguments are unnamed and positional, so this order must track both the
    // StickyNotificationInfo constructor and its writeToParcel: a Long, six Strings, two Longs, an
    // Int and four Strings.
    4 -> {
      StickyNotificationInfo(
        parcelIn.readLong(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readLong(),
        parcelIn.readLong(),
        parcelIn.readInt(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
        parcelIn.readString(),
      )
    }

    5 -> {
      Tag(
        name = parcelIn.readString(),
        icon = parcelIn.readString(),
        translatedText = parcelIn.readString(),
      )
    }

    // Kinds 6, 7 and 12 leave all reading to the constructed object.
    6 -> ParcelReader(parcelIn)
    7 -> Trace(parcelIn, false)
    8 -> {
      // The returned value serves as the absolute data position where this object ends, and the
      // loop below reads fields until the Parcel position reaches it.
      val firstFragmentNumber = AppUtils.readObjectHeader(parcelIn)
      var status: Status? = null
      // Each field starts with a header int whose low 16 bits are the field id; for example,
      // header 0x00080001 gives id 1. The whole header is passed on to the helper that reads or
      // skips the field.
      while (parcelIn.dataPosition() < firstFragmentNumber) {
        val readInt4 = parcelIn.readInt()
        // Only id 1 is kept and every other id goes to skipField. A repeated id 1 overwrites the
        // earlier value.
        if ((readInt4 and 0xFFFF).toChar() != '\u0001') {
          AppUtils.skipField(readInt4, parcelIn)
        } else {
          status = AppUtils.readParcelable(parcelIn, readInt4, Status.CREATOR)
        }
      }
      // Called with the same end position once the loop has consumed all fields. status stays null
      // if no id 1 field appeared.
      AppUtils.enforceNoOverread(firstFragmentNumber, parcelIn)
      StatusResult(status)
    }

    9 -> {
      val firstFragmentNumber2 = AppUtils.readObjectHeader(parcelIn)
      var locationRequest: LocationRequest? = null
      // Each local starts at a default that is kept when its id is absent, such as the shared
      // DEFAULT_LIST here and Long.MAX_VALUE for legacyClientKey.
      var clientList: List<g_2> = LocationRequestInfo.DEFAULT_LIST
      var tag: String? = null
      var needsDowngradeToCell = false
      var doesNotRequireNetwork = false
      var clients = false
      var impersonation: String? = null
      var optionFlag = false
      var hideAppOps = false
      var requestorContext: String? = null
      var legacyClientKey = Long.MAX_VALUE
      while (parcelIn.dataPosition() < firstFragmentNumber2) {
        val readInt5 = parcelIn.readInt()
        // Ids are per type, so the same number means a different field in each kind. Here ids 0,
        // 2, 3, 4 and any id above 14 have no case and go to skipField.
        when ((readInt5 and 0xFFFF).toChar()) {
          '\u0001' -> {
            locationRequest = AppUtils.readParcelable(parcelIn, readInt5, LocationRequest.CREATOR)
          }

          '\u0005' -> {
            // clientList is replaced only when id 5 appears; otherwise the shared DEFAULT_LIST
            // instance is passed to the result.
            clientList = AppUtils.readTypedArrayList(parcelIn, readInt5, g_2.CREATOR)
          }

          '\u0006' -> {
            tag = AppUtils.readString(readInt5, parcelIn)
          }

          '\u0007' -> {
            // Boolean ids 7, 8, 9, 11 and 12 go through readBoolean with their header, and string
            // ids 6, 10 and 13 go through readString.
            needsDowngradeToCell = AppUtils.readBoolean(readInt5, parcelIn)
          }

          '\b' -> {
            doesNotRequireNetwork = AppUtils.readBoolean(readInt5, parcelIn)
          }

          '\t' -> {
            clients = AppUtils.readBoolean(readInt5, parcelIn)
          }

          '\n' -> {
            impersonation = AppUtils.readString(readInt5, parcelIn)
          }

          '\u000b' -> {
            optionFlag = AppUtils.readBoolean(readInt5, parcelIn)
          }

          '\u000c' -> {
            hideAppOps = AppUtils.readBoolean(readInt5, parcelIn)
          }

          '\r' -> {
            requestorContext = AppUtils.readString(readInt5, parcelIn)
          }

          '\u000e' -> {
            legacyClientKey = AppUtils.readExpectedLong(readInt5, parcelIn)
          }

          else -> {
            AppUtils.skipField(readInt5, parcelIn)
          }
        }
      }
      AppUtils.enforceNoOverread(firstFragmentNumber2, parcelIn)
      LocationRequestInfo(
        locationRequest,
        clientList,
        tag,
        needsDowngradeToCell,
        doesNotRequireNetwork,
        clients,
        impersonation,
        optionFlag,
        hideAppOps,
        requestorContext,
        legacyClientKey,
      )
    }

    10 -> {
      val firstFragmentNumber3 = AppUtils.readObjectHeader(parcelIn)
      var locationRequestInfo: LocationRequestInfo? = null
      var legacyIntentKey: PendingIntent? = null
      var listenerKey: IBinder? = null
      var expirationKey: IBinder? = null
      var eventCallbackKey: IBinder? = null
      // addEventButt stays 1 when id 1 is absent, and every binder and nested-object field stays
      // null.
      var addEventButt = 1
      while (parcelIn.dataPosition() < firstFragmentNumber3) {
        val readInt6 = parcelIn.readInt()
        when ((readInt6 and 0xFFFF).toChar()) {
          '\u0001' -> {
            // Unlike kind 9, id 1 here is an int, and the nested request is id 2.
            addEventButt = AppUtils.readExpectedInt(readInt6, parcelIn)
          }

          '\u0002' -> {
            locationRequestInfo = AppUtils.readParcelable(
              parcelIn,
              readInt6,
              LocationRequestInfo.CREATOR,
            )
          }

          '\u0003' -> {
            listenerKey = AppUtils.readBinder(readInt6, parcelIn)
          }

          '\u0004' -> {
            legacyIntentKey = AppUtils.readParcelable(
              parcelIn,
              readInt6,
              android.app.PendingIntent.CREATOR,
            )
          }

          '\u0005' -> {
            expirationKey = AppUtils.readBinder(readInt6, parcelIn)
          }

          '\u0006' -> {
            eventCallbackKey = AppUtils.readBinder(readInt6, parcelIn)
          }

          else -> {
            AppUtils.skipField(readInt6, parcelIn)
          }
        }
      }
      AppUtils.enforceNoOverread(firstFragmentNumber3, parcelIn)
      LocationBinderInfo(
        addEventButt,
        locationRequestInfo,
        listenerKey,
        legacyIntentKey,
        expirationKey,
        eventCallbackKey,
      )
    }

    11 -> {
      val firstFragmentNumber4 = AppUtils.readObjectHeader(parcelIn)
      var message: String? = null
      var longitude = 0.0
      var startIndex = 0
      var confidence = 0.0f
      var value: Short = 0
      var latitude = 0.0
      var timestamp = 0L
      var secondaryInt = 0
      // A missing id 9 leaves -1, while the other numeric fields stay 0.
      var optionalInt = -1
      while (parcelIn.dataPosition() < firstFragmentNumber4) {
        val readInt7 = parcelIn.readInt()
        when ((readInt7 and 0xFFFF).toChar()) {
          '\u0001' -> {
            message = AppUtils.readString(readInt7, parcelIn)
          }

          '\u0002' -> {
            timestamp = AppUtils.readExpectedLong(readInt7, parcelIn)
          }

          '\u0003' -> {
            // Ids 3 to 5 read raw values directly, after checkHeaderSize is given the expected
            // byte count: 4 for the int and 8 for each double.
            AppUtils.checkHeaderSize(
              parcelIn,
              readInt7,
              4,
            )
            // toShort keeps the low 16 bits, so a stored 70000 becomes 4464 and 40000 becomes
            // -25536.
            value = parcelIn.readInt().toShort()
          }

          '\u0004' -> {
            AppUtils.checkHeaderSize(
              parcelIn,
              readInt7,
              8,
            )
            latitude = parcelIn.readDouble()
          }

          '\u0005' -> {
            AppUtils.checkHeaderSize(
              parcelIn,
              readInt7,
              8,
            )
            longitude = parcelIn.readDouble()
          }

          '\u0006' -> {
            confidence = AppUtils.readFloat(readInt7, parcelIn)
          }

          '\u0007' -> {
            startIndex = AppUtils.readExpectedInt(readInt7, parcelIn)
          }

          '\b' -> {
            secondaryInt = AppUtils.readExpectedInt(readInt7, parcelIn)
          }

          '\t' -> {
            optionalInt = AppUtils.readExpectedInt(readInt7, parcelIn)
          }

          else -> {
            AppUtils.skipField(readInt7, parcelIn)
          }
        }
      }
      AppUtils.enforceNoOverread(firstFragmentNumber4, parcelIn)
      // The constructor order differs from id order: startIndex (id 7) comes second and timestamp
      // (id 2) seventh, so match by name when adding fields.
      LocationSample(
        message,
        startIndex,
        value,
        latitude,
        longitude,
        confidence,
        timestamp,
        secondaryInt,
        optionalInt,
      )
    }

    // Two positional longs, passed to TimeRange in read order. A when on constants matches by
    // value, so listing 13 before 12 changes nothing.
    13 -> TimeRange(parcelIn.readLong(), parcelIn.readLong())
    12 -> ParcelHolder(parcelIn)
    14 -> {
      val firstFragmentNumber5 = AppUtils.readObjectHeader(parcelIn)
      var legacyUserIdKey: Intent? = null
      // Both ints stay 0 and the Intent stays null when their ids are absent.
      var stringJoiner = 0
      var initialCapacity = 0
      while (parcelIn.dataPosition() < firstFragmentNumber5) {
        val readInt8 = parcelIn.readInt()
        when ((readInt8 and 0xFFFF).toChar()) {
          '\u0001' -> {
            stringJoiner = AppUtils.readExpectedInt(readInt8, parcelIn)
          }

          '\u0002' -> {
            initialCapacity = AppUtils.readExpectedInt(readInt8, parcelIn)
          }

          '\u0003' -> {
            legacyUserIdKey = AppUtils.readParcelable(
              parcelIn,
              readInt8,
              android.content.Intent.CREATOR,
            )
          }

          else -> {
            AppUtils.skipField(readInt8, parcelIn)
          }
        }
      }
      AppUtils.enforceNoOverread(firstFragmentNumber5, parcelIn)
      IntentInfo(
        stringJoiner,
        initialCapacity,
        legacyUserIdKey,
      )
    }

    15 -> {
      val firstFragmentNumber6 = AppUtils.readObjectHeader(parcelIn)
      var list: ArrayList<String>? = null
      var packageName: String? = null
      while (parcelIn.dataPosition() < firstFragmentNumber6) {
        val readInt9 = parcelIn.readInt()
        when ((readInt9 and 0xFFFF).toChar()) {
          '\u0001' -> {
            // The string list comes from id 1 and stays null if absent. ListInfo receives
            // packageName first, the reverse of id order.
            list = AppUtils.readStringArrayList(readInt9, parcelIn)
          }

          '\u0002' -> {
            packageName = AppUtils.readString(readInt9, parcelIn)
          }

          else -> {
            AppUtils.skipField(readInt9, parcelIn)
          }
        }
      }
      AppUtils.enforceNoOverread(firstFragmentNumber6, parcelIn)
      ListInfo(packageName, list)
    }

    else -> {
      // Reached for every kind outside 0 to 15. Ids 1 to 3 are read and any other id is skipped,
      // and statusCode stays 0 when id 1 is absent.
      val firstFragmentNumber7 = AppUtils.readObjectHeader(parcelIn)
      var statusCode = 0
      var resolution: b_2? = null
      var intentInfo: x_2? = null
      while (parcelIn.dataPosition() < firstFragmentNumber7) {
        val readInt10 = parcelIn.readInt()
        when ((readInt10 and 0xFFFF).toChar()) {
          '\u0001' -> {
            statusCode = AppUtils.readExpectedInt(readInt10, parcelIn)
          }

          '\u0002' -> {
            // Ids 2 and 3 each decode a nested object through its own CREATOR, and a later
            // duplicate replaces the earlier one.
            resolution = AppUtils.readParcelable(parcelIn, readInt10, b_2.CREATOR)
          }

          '\u0003' -> {
            intentInfo = AppUtils.readParcelable(parcelIn, readInt10, x_2.CREATOR)
          }

          else -> {
            AppUtils.skipField(readInt10, parcelIn)
          }
        }
      }
      AppUtils.enforceNoOverread(firstFragmentNumber7, parcelIn)
      ResultInfo(
        statusCode,
        resolution,
        intentInfo,
      )
    }
  }
}
