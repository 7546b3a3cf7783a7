/*
 * Rebuilds objects from a Parcel for one of many parcelable types, chosen by the integer given to
 * the constructor, and writes one request type back out. createFromParcel switches on that
 * integer. Some branches read fields in a fixed order that must match whatever wrote them, and
 * others hand the parcel to the target class's own constructor or creator. Cases 12 to 23 and 27
 * read a length-delimited object whose fields are tagged by id and may come in any order. newArray
 * switches on the same integer to make a typed array, and writeIntoParcel emits the tagged layout
 * that case 20 parses, so both sides must keep the same field ids.
 */
package parcel

import android.accounts.Account
import android.app.PendingIntent
import android.media.MediaDescription
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import app.notification.parcel.ActionData
import app.support.AppUtils
import app.update.ParcelWriter
import com.valbeto.notification.model.Actions
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.utils.MPPointF
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.Feature
import com.google.android.gms.common.api.Scope
import com.google.android.gms.common.s_2
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration
import com.google.android.gms.common.internal.GetServiceRequest
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.common.internal.MethodInvocation
import com.google.android.gms.common.internal.RootTelemetryConfiguration
import com.google.android.gms.common.internal.TelemetryData
import com.google.android.gms.common.internal.g_2
import com.google.android.gms.common.internal.w_2
import com.google.android.gms.common.internal.x_2
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.Month
import com.google.android.material.datepicker.d_2
import com.google.firebase.messaging.RemoteMessage
import inbox.InboxMessage
import inbox.InboxMessageContent
import inbox.InboxMessageTag
import ipc.receiver.ResultReceiver
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** One creator shared by several parcelable types; [type] selects which one it builds. */
class ParcelCreator(@JvmField val type: Int) : Parcelable.Creator<Any> {
    /**
     * Reads one object starting at the parcel's current position. Each branch must consume exactly
     * the bytes its writer produced, so the type chosen here must match what was written. Any
     * value outside 0 to 28 falls through to the last branch.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        when (type) {
            0 -> {
                val pushMessage = PushMessage()
                // Both lists start empty. They stay non-null if their typed-list reads below
                // throw, and also if a JSONException stops reading before those reads are reached.
                pushMessage.cards = ArrayList()
                pushMessage.items = ArrayList()
                // Fields are read strictly in the order they were written. A JSONException
                // anywhere in this block ends reading early, and the partly filled message is
                // still returned with every later field left at its default.
                try {
                    pushMessage.messageId = parcel.readString()
                    pushMessage.title = parcel.readString()
                    // readValue is given this class's loader so the stored value's class can be
                    // resolved while reading.
                    pushMessage.value = parcel.readValue(ParcelableValue::class.java.classLoader) as ParcelableValue?
                    pushMessage.body = parcel.readString()
                    // Each boolean travels as a single byte, and any nonzero byte reads as true,
                    // not just 1.
                    pushMessage.isSilent = parcel.readByte() != 0.toByte()
                    pushMessage.isPersistent = parcel.readByte() != 0.toByte()
                    pushMessage.isClickable = parcel.readByte() != 0.toByte()
                    pushMessage.priority = parcel.readInt()
                    pushMessage.sequence = parcel.readInt()
                    pushMessage.retryCount = parcel.readInt()
                    pushMessage.separator = parcel.readValue(Char::class.java.classLoader) as Char?
                    pushMessage.ttlSeconds = parcel.readInt()
                    pushMessage.flags = parcel.readInt()
                    pushMessage.expiry = parcel.readInt()
                    pushMessage.groupId = parcel.readInt()
                    // Each optional JSON object is preceded by a presence byte. Zero means no
                    // string follows and the field is null. Nonzero means the next string is
                    // parsed as a JSONObject; for example, byte 1 followed by an object string
                    // gives a filled field.
                    val b3 = parcel.readByte()
                    pushMessage.extras = if (b3 != 0.toByte()) JSONObject(parcel.readString()) else null
                    pushMessage.channel = parcel.readString()
                    pushMessage.data =
                        if (parcel.readByte() != 0.toByte()) JSONObject(parcel.readString()) else null
                    pushMessage.richContent = if (parcel.readByte() != 0.toByte()) JSONObject(parcel.readString()) else null
                    pushMessage.sound = parcel.readString()
                    pushMessage.icon = parcel.readString()
                    pushMessage.color = parcel.readString()
                    pushMessage.category = parcel.readString()
                    pushMessage.url = parcel.readString()
                    pushMessage.deepLink = parcel.readString()
                    // A failure while reading cards is swallowed so the rest of the message is
                    // still read. The assignment only happens on success, so on failure cards
                    // keeps its empty list.
                    try {
                        pushMessage.cards = parcel.createTypedArrayList(CardViewHolder.CREATOR)
                    } catch (ignored: Throwable) {
                    }
                    // Items are handled the same way as cards: on failure the empty list from the
                    // start is kept.
                    try {
                        pushMessage.items = parcel.createTypedArrayList(ParcelableItem.CREATOR)
                    } catch (ignored: Throwable) {
                    }
                    pushMessage.isAlert = parcel.readByte() != 0.toByte()
                    pushMessage.count = parcel.readInt()
                    pushMessage.isSticky = parcel.readByte() != 0.toByte()
                    pushMessage.tag = parcel.readString()
                    pushMessage.isCritical = parcel.readByte() != 0.toByte()
                    pushMessage.isVibrate = parcel.readByte() != 0.toByte()
                    pushMessage.isLed = parcel.readByte() != 0.toByte()
                    pushMessage.ringtone = parcel.readString()
                    pushMessage.key = parcel.readString()
                    // The timestamp is the last value read and is a long, so the writer must end
                    // with a matching long.
                    pushMessage.timestamp = parcel.readLong()
                } catch (ignored: JSONException) {
                }
                return pushMessage
            }
            1 -> {
                val cardViewHolder = CardViewHolder()
                // Six strings are read in a fixed order before the optional payload, and the
                // writer must use the same order.
                cardViewHolder.id = parcel.readString()
                cardViewHolder.name = parcel.readString()
                cardViewHolder.imageUrl = parcel.readString()
                cardViewHolder.type = parcel.readString()
                cardViewHolder.label = parcel.readString()
                cardViewHolder.url = parcel.readString()
                // readString runs before the JSONObject constructor. Even when parsing fails, the
                // string has already been consumed, so the reads of subtitle and attributes that
                // follow stay in step with the writer.
                try {
                    val b = parcel.readByte()
                    cardViewHolder.payload = if (b != 0.toByte()) JSONObject(parcel.readString()) else null
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                cardViewHolder.subtitle = parcel.readString()
                // A null loader is passed, so the map's values are resolved with the parcel's
                // default class loader.
                cardViewHolder.attributes = parcel.readHashMap(null)
                return cardViewHolder
            }
            2 -> {
                val parcelableItem = ParcelableItem()
                // The layout is three strings in a fixed order followed by one int.
                parcelableItem.label = parcel.readString()
                parcelableItem.key = parcel.readString()
                parcelableItem.value = parcel.readString()
                parcelableItem.count = parcel.readInt()
                return parcelableItem
            }
            3 -> {
                val inboxMessage = InboxMessage()
                // These empty lists are replaced later by the presence checks. They only survive
                // when a JSONException stops reading before the tag list is reached.
                inboxMessage.contents = ArrayList()
                inboxMessage.tagNames = ArrayList()
                try {
                    inboxMessage.messageId = parcel.readString()
                    inboxMessage.campaignId = parcel.readString()
                    inboxMessage.text = parcel.readString()
                    inboxMessage.id = parcel.readString()
                    inboxMessage.createdAt = parcel.readLong()
                    inboxMessage.expiresAt = parcel.readLong()
                    inboxMessage.messageType = parcel.readString()
                    val b3 = parcel.readByte()
                    // This presence byte is tested with == 0 rather than != 0, but it means the
                    // same thing: any nonzero byte is followed by a JSON string.
                    inboxMessage.data = if (b3 == 0.toByte()) null else JSONObject(parcel.readString())
                    inboxMessage.extras =
                        if (parcel.readByte() != 0.toByte()) JSONObject(parcel.readString()) else null
                    inboxMessage.isRead = parcel.readByte() != 0.toByte()
                    inboxMessage.tag = parcel.readValue(InboxMessageTag::class.java.classLoader) as InboxMessageTag?
                    if (parcel.readByte() == 1.toByte()) {
                        inboxMessage.tagNames = ArrayList()
                        // readList appends into the fresh list created on the line above, using
                        // the String class loader for its elements.
                        parcel.readList(inboxMessage.tagNames, String::class.java.classLoader)
                    } else {
                        inboxMessage.tagNames = null
                    }
                    inboxMessage.title = parcel.readString()
                    // The same exact-1 presence rule applies to the contents list, whose elements
                    // are read with the content class's loader.
                    if (parcel.readByte() == 1.toByte()) {
                        inboxMessage.contents = ArrayList()
                        parcel.readList(inboxMessage.contents, InboxMessageContent::class.java.classLoader)
                    } else {
                        inboxMessage.contents = null
                    }
                    inboxMessage.imageUrl = parcel.readString()
                    inboxMessage.ctaUrl = parcel.readString()
                    inboxMessage.richPayload =
                        if (parcel.readByte() != 0.toByte()) JSONObject(parcel.readString()) else null
                } catch (e: JSONException) {
                    // The error is logged and the partly filled message is still returned below.
                    Logs.DateUtils.logError(
                        e,
                        StringBuilder("Unable to parse CTInboxMessage from parcel - ")
                    )
                }
                return inboxMessage
            }
            4 -> {
                val inboxMessageContent = InboxMessageContent()
                // Five strings are read first, then two boolean bytes, then two more strings, all
                // in the writer's order.
                inboxMessageContent.title = parcel.readString()
                inboxMessageContent.subtitle = parcel.readString()
                inboxMessageContent.imageUrl = parcel.readString()
                inboxMessageContent.ctaUrl = parcel.readString()
                inboxMessageContent.ctaLabel = parcel.readString()
                inboxMessageContent.isVisible = parcel.readByte() != 0.toByte()
                inboxMessageContent.isPinned = parcel.readByte() != 0.toByte()
                inboxMessageContent.id = parcel.readString()
                inboxMessageContent.description = parcel.readString()
                try {
                    // A zero byte means there is no actions string. Otherwise the string is
                    // consumed before it is parsed, so a parse error is only logged and the type
                    // and footer reads still line up.
                    val b = parcel.readByte()
                    inboxMessageContent.actions = if (b == 0.toByte()) null else JSONArray(parcel.readString())
                } catch (e: JSONException) {
                    Logs.DateUtils.logError(e, StringBuilder("Unable to init CTInboxMessageContent with Parcel - "))
                }
                inboxMessageContent.type = parcel.readString()
                inboxMessageContent.footer = parcel.readString()
                return inboxMessageContent
            }
            // The parcel is handed to the class's own parcel constructor, which reads its fields
            // itself.
            5 -> return MediaBrowserCompat.MediaItem(parcel)
            // The framework MediaDescription is read with its own creator first, then converted
            // into the compat type.
            6 -> return MediaDescriptionCompat.fromMediaDescription(MediaDescription.CREATOR.createFromParcel(parcel))
            7 -> return MediaMetadataCompat(parcel)
            8 -> {
                // Style is read before rating. Swapping these two reads would reinterpret an int's
                // bits as a float.
                val style = parcel.readInt()
                val rating = parcel.readFloat()
                return RatingCompat(style, rating)
            }
            9 -> return ResultReceiver(parcel)
            10 -> return Entry(parcel)
            11 -> {
                // The point starts at (0, 0) and is then filled from the parcel by its own reader.
                val mpPointF = MPPointF(0f, 0f)
                mpPointF.my_readFromParcel(parcel)
                return mpPointF
            }
            12 -> {
                // readObjectHeader returns the offset where this object ends. The loop reads
                // tagged fields until the data position reaches that offset, so fields may appear
                // in any order, and any id without a branch is passed to skipField.
                val end = AppUtils.readObjectHeader(parcel)
                var text: String? = null
                // Fields missing from the parcel keep these defaults: 0 for the int and null for
                // the text.
                var firstInt = 0
                while (parcel.dataPosition() < end) {
                    // The whole header is passed to each reader. For example, a header such as
                    // 0x00080002 has low 16 bits equal to 2, so it goes to the text branch.
                    val header = parcel.readInt()
                    // the field id sits in the low 16 bits of the header
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> text = AppUtils.readString(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                // Runs once after the loop with the end offset from readObjectHeader, as every
                // tagged branch in this method does.
                AppUtils.ensureAtEnd(end, parcel)
                return g_2(firstInt, text)
            }
            13 -> {
                val end = AppUtils.readObjectHeader(parcel)
                // The list stays null when no field with id 2 is present.
                var list: ArrayList<MethodInvocation>? = null
                var firstInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> list = AppUtils.readTypedList(parcel, header, MethodInvocation.CREATOR)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                return TelemetryData(firstInt, list)
            }
            14 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var firstLong = 0L
                // Id 9 defaults to -1 rather than 0, so a parcel without it yields -1 for the last
                // constructor argument.
                var fifthInt = -1
                var firstInt = 0
                var secondInt = 0
                var thirdInt = 0
                var fourthInt = 0
                var firstString: String? = null
                var secondString: String? = null
                var secondLong = 0L
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // The escapes '\b' and '\t' are chars 8 and 9, so they continue the field ids
                    // after 7.
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> secondInt = AppUtils.readInt(header, parcel)
                        '\u0003' -> thirdInt = AppUtils.readInt(header, parcel)
                        '\u0004' -> firstLong = AppUtils.readLong(header, parcel)
                        '\u0005' -> secondLong = AppUtils.readLong(header, parcel)
                        '\u0006' -> firstString = AppUtils.readString(header, parcel)
                        '\u0007' -> secondString = AppUtils.readString(header, parcel)
                        '\b' -> fourthInt = AppUtils.readInt(header, parcel)
                        '\t' -> fifthInt = AppUtils.readInt(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // Arguments are passed in field id order, from 1 through 9.
                return MethodInvocation(
                    firstInt, secondInt, thirdInt, firstLong, secondLong,
                    firstString, secondString, fourthInt, fifthInt
                )
            }
            15 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var account: Account? = null
                // The two ints default to 0, and both parcelables stay null when their ids are
                // absent.
                var firstInt = 0
                var secondInt = 0
                var googleSignInAccount: GoogleSignInAccount? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> account = AppUtils.readParcelable(parcel, header, Account.CREATOR) as Account?
                        '\u0003' -> secondInt = AppUtils.readInt(header, parcel)
                        '\u0004' -> googleSignInAccount =
                            AppUtils.readParcelable(parcel, header, GoogleSignInAccount.CREATOR) as GoogleSignInAccount?
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                return w_2(firstInt, account, secondInt, googleSignInAccount)
            }
            16 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var firstInt = 0
                var firstFlag = false
                var secondFlag = false
                // The binder and the connection result stay null unless ids 2 and 3 appear.
                var binder: IBinder? = null
                var connectionResult: ConnectionResult? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    // Ids 4 and 5 are read with readBoolean, and both default to false.
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> binder = AppUtils.readBinder(header, parcel)
                        '\u0003' -> connectionResult =
                            AppUtils.readParcelable(parcel, header, ConnectionResult.CREATOR) as ConnectionResult?
                        '\u0004' -> firstFlag = AppUtils.readBoolean(header, parcel)
                        '\u0005' -> secondFlag = AppUtils.readBoolean(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                return x_2(firstInt, binder, connectionResult, firstFlag, secondFlag)
            }
            17 -> {
                val end = AppUtils.readObjectHeader(parcel)
                // Any absent id keeps 0 or false here.
                var firstInt = 0
                var firstFlag = false
                var secondFlag = false
                var secondInt = 0
                var thirdInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> firstFlag = AppUtils.readBoolean(header, parcel)
                        '\u0003' -> secondFlag = AppUtils.readBoolean(header, parcel)
                        '\u0004' -> secondInt = AppUtils.readInt(header, parcel)
                        '\u0005' -> thirdInt = AppUtils.readInt(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // Arguments are passed in field id order, from 1 through 5.
                return RootTelemetryConfiguration(firstInt, firstFlag, secondFlag, secondInt, thirdInt)
            }
            18 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var bundle: Bundle? = null
                var telemetryConfiguration: ConnectionTelemetryConfiguration? = null
                var firstInt = 0
                // The feature array stays null when id 2 is absent.
                var features: Array<Feature>? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> bundle = AppUtils.readBundle(header, parcel)
                        '\u0002' -> features = AppUtils.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        '\u0003' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0004' -> telemetryConfiguration = AppUtils.readParcelable(
                            parcel, header, ConnectionTelemetryConfiguration.CREATOR
                        ) as ConnectionTelemetryConfiguration?
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // Values are assigned to the new object's fields after construction rather than
                // through a constructor. Any id missing from the parcel leaves its field null or
                // 0.
                val info = K_2()
                info.a = bundle
                info.b = features
                info.c_2 = firstInt
                info.d = telemetryConfiguration
                return info
            }
            19 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var rootConfiguration: RootTelemetryConfiguration? = null
                var firstArray: IntArray? = null
                var secondArray: IntArray? = null
                var firstFlag = false
                var secondFlag = false
                var firstInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> rootConfiguration = AppUtils.readParcelable(
                            parcel, header, RootTelemetryConfiguration.CREATOR
                        ) as RootTelemetryConfiguration?
                        '\u0002' -> firstFlag = AppUtils.readBoolean(header, parcel)
                        '\u0003' -> secondFlag = AppUtils.readBoolean(header, parcel)
                        '\u0004' -> {
                            // The array field's byte length comes from its header. The position
                            // right after the header is kept so that reading can resume exactly at
                            // the field's end.
                            val size = AppUtils.readSize(header, parcel)
                            val position = parcel.dataPosition()
                            // A length of zero means no array follows, so the field becomes null
                            // and nothing is read.
                            if (size == 0) {
                                firstArray = null
                            } else {
                                firstArray = parcel.createIntArray()
                                // This jumps to the field's end even if createIntArray consumed
                                // fewer bytes. For example, a 12-byte field whose data starts at
                                // offset 100 leaves the next header read at offset 112.
                                parcel.setDataPosition(position + size)
                            }
                        }
                        '\u0005' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0006' -> {
                            // Id 6 follows the same length, null-on-zero and jump rules as id 4.
                            val size = AppUtils.readSize(header, parcel)
                            val position = parcel.dataPosition()
                            if (size == 0) {
                                secondArray = null
                            } else {
                                secondArray = parcel.createIntArray()
                                parcel.setDataPosition(position + size)
                            }
                        }
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // Arguments follow field id order, from 1 through 6, with the int of id 5 placed
                // between the two arrays.
                return ConnectionTelemetryConfiguration(
                    rootConfiguration, firstFlag, secondFlag, firstArray, firstInt, secondArray
                )
            }
            20 -> {
                val end = AppUtils.readObjectHeader(parcel)
                // Scopes and the first feature array start from static values on the request class
                // and are replaced only when ids 6 or 10 appear. The second feature array starts
                // from the same value as the first.
                var scopes: Array<Scope>? = GetServiceRequest.M
                // The bundle defaults to an empty Bundle, not null, when id 7 is missing.
                var bundle: Bundle? = Bundle()
                var features: Array<Feature>? = GetServiceRequest.N
                var firstString: String? = null
                var otherFeatures = features
                var binder: IBinder? = null
                var account: Account? = null
                var secondString: String? = null
                var firstInt = 0
                var secondInt = 0
                var thirdInt = 0
                var firstFlag = false
                var fourthInt = 0
                var secondFlag = false
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> secondInt = AppUtils.readInt(header, parcel)
                        '\u0003' -> thirdInt = AppUtils.readInt(header, parcel)
                        '\u0004' -> firstString = AppUtils.readString(header, parcel)
                        '\u0005' -> binder = AppUtils.readBinder(header, parcel)
                        '\u0006' -> scopes = AppUtils.readTypedArray(parcel, header, Scope.CREATOR) as Array<Scope>?
                        '\u0007' -> bundle = AppUtils.readBundle(header, parcel)
                        '\b' -> account = AppUtils.readParcelable(parcel, header, Account.CREATOR) as Account?
                        '\n' -> features = AppUtils.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        '\u000b' -> otherFeatures =
                            AppUtils.readTypedArray(parcel, header, Feature.CREATOR) as Array<Feature>?
                        '\u000c' -> firstFlag = AppUtils.readBoolean(header, parcel)
                        '\r' -> fourthInt = AppUtils.readInt(header, parcel)
                        '\u000e' -> secondFlag = AppUtils.readBoolean(header, parcel)
                        '\u000f' -> secondString = AppUtils.readString(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // Arguments follow field id order, skipping the absent id 9.
                return GetServiceRequest(
                    firstInt, secondInt, thirdInt, firstString, binder, scopes, bundle,
                    account, features, otherFeatures, firstFlag, fourthInt, secondFlag, secondString
                )
            }
            21 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var pendingIntent: PendingIntent? = null
                // Both ints default to 0, and the pending intent and message stay null when
                // absent.
                var firstInt = 0
                var secondInt = 0
                var message: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0002' -> secondInt = AppUtils.readInt(header, parcel)
                        '\u0003' -> pendingIntent =
                            AppUtils.readParcelable(parcel, header, PendingIntent.CREATOR) as PendingIntent?
                        '\u0004' -> message = AppUtils.readString(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // Arguments follow field id order, from 1 through 4.
                return ConnectionResult(firstInt, secondInt, pendingIntent, message)
            }
            22 -> {
                val end = AppUtils.readObjectHeader(parcel)
                // The long defaults to -1 when id 3 is absent. The int defaults to 0 and the name
                // to null.
                var longValue = -1L
                var firstInt = 0
                var name: String? = null
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> name = AppUtils.readString(header, parcel)
                        '\u0002' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0003' -> longValue = AppUtils.readLong(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // The constructor takes the name (id 1) first, then the int (id 2), then the long
                // (id 3).
                return Feature(name, firstInt, longValue)
            }
            23 -> {
                val end = AppUtils.readObjectHeader(parcel)
                // The flag defaults to false, both ints to 0 and the text to null.
                var flag = false
                var secondInt = 0
                var text: String? = null
                var firstInt = 0
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    when (header.toChar()) {
                        '\u0001' -> flag = AppUtils.readBoolean(header, parcel)
                        '\u0002' -> text = AppUtils.readString(header, parcel)
                        '\u0003' -> firstInt = AppUtils.readInt(header, parcel)
                        '\u0004' -> secondInt = AppUtils.readInt(header, parcel)
                        else -> AppUtils.skipField(header, parcel)
                    }
                }
                AppUtils.ensureAtEnd(end, parcel)
                // The argument order differs from id order: the ints from ids 3 and 4 come first,
                // then the text (id 2), then the flag (id 1).
                return s_2(firstInt, secondInt, text, flag)
            }
            24 -> {
                // Three months and then the validator are read, in this order and each with its
                // own class's loader: start, end, openAt, validator, and finally the first day of
                // the week as an int.
                val start =
                    parcel.readParcelable<Month>(Month::class.java.classLoader)
                val end =
                    parcel.readParcelable<Month>(Month::class.java.classLoader)
                val openAt =
                    parcel.readParcelable<Month>(Month::class.java.classLoader)
                val dateValidator =
                    parcel.readParcelable<d_2>(d_2::class.java.classLoader)
                val firstDayOfWeek = parcel.readInt()
                // The constructor takes the validator before openAt, the reverse of their read
                // order. Both the parcel order and the argument order must be kept as they are.
                return CalendarConstraints(start, end, dateValidator, openAt, firstDayOfWeek)
            }
            25 -> {
                // A single long is the whole payload for this type.
                val milli = parcel.readLong()
                return d_2(milli)
            }
            // Kotlin evaluates arguments left to right, so the first int read becomes the first
            // argument to create.
            26 -> return Month.create(parcel.readInt(), parcel.readInt())
            27 -> {
                val end = AppUtils.readObjectHeader(parcel)
                var bundle: Bundle? = null
                // Only field id 2 is kept, and every other id is skipped. If id 2 appears more
                // than once the last bundle wins, and with no id 2 the constructor receives null.
                while (parcel.dataPosition() < end) {
                    val header = parcel.readInt()
                    if (header.toChar() != '\u0002') {
                        AppUtils.skipField(header, parcel)
                        continue
                    }
                    bundle = AppUtils.readBundle(header, parcel)
                }
                AppUtils.ensureAtEnd(end, parcel)
                return RemoteMessage(bundle)
            }
            28 -> {
                // Six strings are read first, in a fixed order.
                val inAppDeepLink = parcel.readString()
                val notificationTitle = parcel.readString()
                val notificationText = parcel.readString()
                val notificationBigText = parcel.readString()
                val bigImage = parcel.readString()
                val utmSource = parcel.readString()
                // The seventh value read is an int, not a string, and it becomes the first
                // constructor argument.
                val utmMedium = parcel.readInt()
                val utmCampaign = parcel.readString()
                // The flag travels as an int, and any nonzero value means true.
                val showSilently = parcel.readInt() != 0
                return ActionData(
                       utmMedium, inAppDeepLink, notificationTitle, notificationText,
                    notificationBigText, bigImage, utmSource, utmCampaign, showSilently
                )
            }
            else -> {
                // Every type value outside 0 to 28, including negatives, lands here and reads
                // three strings.
                val title = parcel.readString()
                val actionUrl = parcel.readString()
                val actionTxt = parcel.readString()
                return Actions(title, actionUrl, actionTxt)
            }
        }
    }

    /**
     * Returns an array of the requested size, with all elements null and the element class that
     * type selects. The cast to Array<Any?> succeeds at run time because JVM arrays are covariant,
     * which is why the unchecked warning is suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        // Uses the same numbering as createFromParcel, so each type gets arrays of the class its
        // creator builds. The else branch again covers every other value.
        when (type) {
            0 -> {
                return arrayOfNulls<PushMessage>(size) as Array<Any?>
            }
            1 -> {
                return arrayOfNulls<CardViewHolder>(size) as Array<Any?>
            }
            2 -> {
                return arrayOfNulls<ParcelableItem>(size) as Array<Any?>
            }
            3 -> {
                return arrayOfNulls<InboxMessage>(size) as Array<Any?>
            }
            4 -> {
                return arrayOfNulls<InboxMessageContent>(size) as Array<Any?>
            }
            5 -> {
                return arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<Any?>
            }
            6 -> {
                return arrayOfNulls<MediaDescriptionCompat>(size) as Array<Any?>
            }
            7 -> {
                return arrayOfNulls<MediaMetadataCompat>(size) as Array<Any?>
            }
            8 -> {
                return arrayOfNulls<RatingCompat>(size) as Array<Any?>
            }
            9 -> {
                return arrayOfNulls<ResultReceiver>(size) as Array<Any?>
            }
            10 -> {
                return arrayOfNulls<Entry>(size) as Array<Any?>
            }
            11 -> {
                return arrayOfNulls<MPPointF>(size) as Array<Any?>
            }
            12 -> {
                return arrayOfNulls<g_2>(size) as Array<Any?>
            }
            13 -> {
                return arrayOfNulls<TelemetryData>(size) as Array<Any?>
            }
            14 -> {
                return arrayOfNulls<MethodInvocation>(size) as Array<Any?>
            }
            15 -> {
                return arrayOfNulls<w_2>(size) as Array<Any?>
            }
            16 -> {
                return arrayOfNulls<x_2>(size) as Array<Any?>
            }
            17 -> {
                return arrayOfNulls<RootTelemetryConfiguration>(size) as Array<Any?>
            }
            18 -> {
                return arrayOfNulls<K_2>(size) as Array<Any?>
            }
            19 -> {
                return arrayOfNulls<ConnectionTelemetryConfiguration>(size) as Array<Any?>
            }
            20 -> {
                return arrayOfNulls<GetServiceRequest>(size) as Array<Any?>
            }
            21 -> {
                return arrayOfNulls<ConnectionResult>(size) as Array<Any?>
            }
            22 -> {
                return arrayOfNulls<Feature>(size) as Array<Any?>
            }
            23 -> {
                return arrayOfNulls<s_2>(size) as Array<Any?>
            }
            24 -> {
                return arrayOfNulls<CalendarConstraints>(size) as Array<Any?>
            }
            25 -> {
                return arrayOfNulls<d_2>(size) as Array<Any?>
            }
            26 -> {
                return arrayOfNulls<Month>(size) as Array<Any?>
            }
            27 -> {
                return arrayOfNulls<RemoteMessage>(size) as Array<Any?>
            }
            28 -> {
                return arrayOfNulls<ActionData>(size) as Array<Any?>
            }
            else -> {
                return arrayOfNulls<Actions>(size) as Array<Any?>
            }
        }
    }

    companion object {
        /**
         * Writes the request in the tagged layout that case 20 of createFromParcel reads back. It
         * writes an object header first, then one tagged field per id from 1 to 15 with no id 9,
         * and finally calls finishObjectHeader with the value the begin call returned. The ids
         * written here must stay in step with that reader's branches.
         */
        @JvmStatic
        fun writeIntoParcel(serviceRequest: GetServiceRequest, parcel: Parcel, flags: Int) {
            // The returned value is kept so the header can be closed at the end.
            // finishObjectHeader must run only after every field has been written.
            val beginObjectHeader = ParcelWriter.beginObjectHeader(20293, parcel)
            // Each int field is written as a header call, taking the field id and 4, followed by
            // the raw int.
            ParcelWriter.writeFieldHeader(parcel, 1, 4)
            parcel.writeInt(serviceRequest.a)
            ParcelWriter.writeFieldHeader(parcel, 2, 4)
            parcel.writeInt(serviceRequest.b)
            ParcelWriter.writeFieldHeader(parcel, 3, 4)
            parcel.writeInt(serviceRequest.c)
            // Strings, binders, arrays, bundles and parcelables each go through a single helper
            // call given the field id.
            ParcelWriter.writeString(parcel, 4, serviceRequest.d)
            ParcelWriter.writeBinder(parcel, 5, serviceRequest.e)
            ParcelWriter.writeTypedArray(parcel, 6, serviceRequest.f, flags)
            ParcelWriter.writeBundle(7, serviceRequest.g, parcel)
            ParcelWriter.writeParcelable(parcel, 8, serviceRequest.h, flags)
            // Ids jump from 8 to 10, matching the reader, which has no branch for 9.
            ParcelWriter.writeTypedArray(parcel, 10, serviceRequest.i, flags)
            ParcelWriter.writeTypedArray(parcel, 11, serviceRequest.x, flags)
            ParcelWriter.writeFieldHeader(parcel, 12, 4)
            // Booleans are written as the int 1 or 0 under their own headers, and the reader takes
            // ids 12 and 14 back with readBoolean.
            parcel.writeInt(if (serviceRequest.y) 1 else 0)
            ParcelWriter.writeFieldHeader(parcel, 13, 4)
            parcel.writeInt(serviceRequest.J)
            val b = if (serviceRequest.K) 1 else 0
            ParcelWriter.writeFieldHeader(parcel, 14, 4)
            parcel.writeInt(b)
            // The last string uses id 15, which the reader maps to its second string.
            ParcelWriter.writeString(parcel, 15, serviceRequest.L)
            ParcelWriter.finishObjectHeader(beginObjectHeader, parcel)
        }
    }
}
