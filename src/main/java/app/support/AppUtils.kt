/*
 * Reads fields from a Parcel in which every field starts with an int header whose upper 16 bits
 * hold the payload size, plus Guava-style precondition checks, time-unit conversion, a
 * connectivity check, DAO helpers and entity-to-model mappers. A caller first calls
 * readObjectHeader to get the object's end position, then passes each field header to a typed
 * reader or to skipField, and finally checks that the position matches with enforceNoOverread.
 * Each nullable reader treats a size of 0 as null. After reading, each nullable reader moves to
 * the header's end so that padding is skipped. The two mutable fields cache the dynamite thread
 * and its context class loader, and only getDynamiteClassLoader writes them.
 */
package app.support

import android.content.ContentResolver
import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.provider.MediaStore
import android.util.Log
import androidx.concurrent.futures.a_2
import checks.NullChecks
import app.city.data.RajyaDataDao
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import com.valbeto.libraries.appcoredatabase.notificationcenter.NewsFeedNotificationEntity
import com.valbeto.notification.model.StickyNotificationInfoEntity
import app.date.ShortDateFormatter
import logging.ErrorLogger
import cyvonia.NotificationNewsFeedItem
import app.notification.parcel.StickyNotificationInfo
import org.json.JSONException
import org.json.JSONObject
import parcel.ParcelException
import app.reporting.EndpointConfig
import strings.TextFormat
import util.StringUtils
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object AppUtils {
    /**
     * Cached worker thread found or created by getDynamiteClassLoader; after the first lookup,
     * later calls reuse it instead of enumerating thread groups again.
     */
    @JvmField
    var dynamiteThread: Thread? = null
    /**
     * Cached result of getDynamiteClassLoader; while it stays null, every call repeats the lookup.
     */
    @JvmField
    var dynamiteClassLoader: ClassLoader? = null
    /**
     * Start is taken after readSize, so an extended size int is not counted in the payload; the
     * final seek skips whatever the binder read left unconsumed.
     */
    fun readBinder(pos: Int, pacelableIn: Parcel): IBinder? {
        val fieldSize = readSize(pos, pacelableIn)
        val start = pacelableIn.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val binder = pacelableIn.readStrongBinder()
        pacelableIn.setDataPosition(start + fieldSize)
        return binder
    }

    /**
     * The header must declare exactly 4 bytes, or a ParcelException is thrown before anything is
     * read.
     */
    fun readExpectedInt(pos: Int, parcelIn: Parcel): Int {
        checkHeaderSize(parcelIn, pos, 4)
        return parcelIn.readInt()
    }

    fun readExpectedLong(pos: Int, parcelIn: Parcel): Long {
        checkHeaderSize(parcelIn, pos, 8)
        return parcelIn.readLong()
    }

    // The upper 16 bits of the header hold the size; when they are all set, the size follows as a separate int.
    fun readSize(header: Int, parcelIn: Parcel): Int {
        return if (header and -0x10000 != -0x10000) {
            header shr 16 and 65535
        } else parcelIn.readInt()
    }

    /**
     * The size is read before the current position is taken, so an extended size int is already
     * consumed and the jump covers only the payload.
     */
    fun skipField(pos: Int, parcelIn: Parcel) {
        val fieldSize = readSize(pos, parcelIn)
        parcelIn.setDataPosition(parcelIn.dataPosition() + fieldSize)
    }

    /**
     * Returns the absolute end position of the object's payload, which callers later pass to
     * enforceNoOverread.
     */
    fun readObjectHeader(parcelIn: Parcel): Int {
        val param = parcelIn.readInt()
        val length = readSize(param, parcelIn)
        val start = parcelIn.dataPosition()
        // Only the low 16 bits of the header are compared with the fixed marker, because toChar
        // keeps just those bits. The size has already been read by this point, possibly including
        // an extra int.
        if (param.toChar() != '\u4f45') throw ParcelException(
            parcelIn,
            "Expected object header. Got 0x" + java.lang.Integer.toHexString(param)
        )
        val end = start + length
        // end < start catches int overflow from a huge size, and end > dataSize rejects a size
        // that runs past the parcel. For example, start 100 with size 0x7FFFFFFF wraps to a
        // negative end.
        return if (end < start || end > parcelIn.dataSize()) {
            throw ParcelException(
                parcelIn, a_2.f(
                    start,
                    end,
                    "Size read is invalid start=",
                    " end="
                )
            )
        } else end
    }

    /**
     * Returns value + 1 for 0, 1 or 2 and falls back to 1 otherwise: 0 gives 1, 2 gives 3, and 7
     * or -1 gives 1.
     */
    fun mapToValue(value: Int): Int =
        intArrayOf(1, 2, 3).firstOrNull { rawTypes -> (rawTypes - 1) == value } ?: 1

    /**
     * Synchronized on AppUtils so that only one caller fills the two cached fields at a time.
     */
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        if (dynamiteClassLoader == null) {
            var classLoaderThread: Thread? = dynamiteThread
            var loader: ClassLoader? = null
            if (classLoaderThread == null) {
                val mainLooper = Looper.getMainLooper().thread.threadGroup

                if (mainLooper !== null) {
                    // Locking on a shared class object also serializes the enumeration and
                    // creation with any other code that locks the same object.
                    synchronized(Void::class.java) {
                        try {
                            val threadArray = arrayOfNulls<ThreadGroup>(mainLooper.activeGroupCount())
                            mainLooper.enumerate(threadArray)
                            // Reuses a "dynamiteLoader" group under the main thread's group and
                            // creates one only when none is found.
                            val threadGroup =
                                threadArray.firstOrNull { tr -> tr?.name == "dynamiteLoader" }
                                    ?: ThreadGroup(mainLooper, "dynamiteLoader")
                            val threadArray2 = arrayOfNulls<Thread>(threadGroup.activeCount())
                            threadGroup.enumerate(threadArray2)
                            classLoaderThread =
                                threadArray2.firstOrNull { tr -> tr?.name == "GmsDynamite" }
                            if (classLoaderThread == null) {
                                val newThread = FooterBase(threadGroup, "GmsDynamite")
                                // The new thread is kept even if starting it fails below.
                                classLoaderThread = newThread
                                // A null context class loader is set before start, so the thread
                                // never runs with an inherited loader.
                                newThread.contextClassLoader = null
                                newThread.start()
                            }
                        } catch (se: SecurityException) {
                            Log.w(
                                "DynamiteLoaderV2CL",
                                "Failed to enumerate thread/threadgroup " + se.message
                            )
                        }
                    }
                }
                // Stored even when it is still null after a SecurityException, so the next call
                // runs the enumeration again.
                dynamiteThread = classLoaderThread
            }
            val lockThread = classLoaderThread
            if (lockThread != null) {
                // dynamiteThread is non-null here: it was either already set or was just assigned
                // from classLoaderThread.
                synchronized(lockThread) {
                    try {
                        // Capture the context ClassLoader of the dynamite thread.
                        loader = dynamiteThread!!.contextClassLoader
                    } catch (se: SecurityException) {
                        Log.w(
                            "DynamiteLoaderV2CL",
                            "Failed to get thread context classloader " + se.message
                        )
                    }
                }
            }

            // If the thread's context loader is null, the cache stays null, and later calls skip
            // enumeration but read the loader again.
            dynamiteClassLoader = loader
        }
        return dynamiteClassLoader
    }

    /**
     * pos is the actual size and param the expected one; any difference throws, and the message
     * carries both values plus pos in hex.
     */
    fun checkExpectedSize(parcelIn: Parcel, pos: Int, param: Int) {
        if (param != pos) {
            val param1 = java.lang.Integer.toHexString(pos)
            val hex = StringUtils.concatInts(param, pos, "Expected size ", " got ", " (0x")
            throw ParcelException(parcelIn, a_2.o(hex, param1, ")"))
        }
    }

    /**
     * The header must declare 4 bytes; any non-zero int reads as true.
     */
    fun readBoolean(pos: Int, parcelOut: Parcel): Boolean {
        checkHeaderSize(parcelOut, pos, 4)
        return parcelOut.readInt() != 0
    }

    /**
     * Unlike checkExpectedSize, this decodes the size from the header itself, which can consume an
     * extended size int from the parcel.
     */
    fun checkHeaderSize(out: Parcel, header: Int, out1: Int) {
        val size = readSize(header, out)
        if (size != out1) {
            val hex = java.lang.Integer.toHexString(size)
            val hex1 = StringUtils.concatInts(out1, size, "Expected size ", " got ", " (0x")
            throw ParcelException(out, a_2.o(hex1, hex, ")"))
        }
    }

    fun readFloat(pos: Int, parcelOut: Parcel): Float {
        checkHeaderSize(parcelOut, pos, 4)
        return parcelOut.readFloat()
    }

    /**
     * Produces one JSON object with app_key, device_id, key and value.
     */
    fun buildKeyValueJson(
        applicationKey: String?,
        deviceId: String?,
        config: EndpointConfig
    ): String? {
        NullChecks.checkNotNull(applicationKey, "applicationKey == null")
        NullChecks.checkNotNull(deviceId, "deviceId == null")
        // This cast sits outside the try, so a key that is neither a String nor null raises
        // ClassCastException instead of returning null.
        val key = config.key as String?
        return try {
            NullChecks.checkNotNull(key, "key == null")
            val jsonObj = JSONObject().apply {
                put("app_key", applicationKey)
                put("device_id", deviceId)
                put("key", key)
                put("value", config.value)
            }
            jsonObj.toString()
        } catch (exc: JSONException) {
            ErrorLogger.logError(exc)
           null
        }
    }

    /**
     * A size of 0 means an absent value and returns null without calling the creator; otherwise
     * the seek to start + size ignores how many bytes the creator consumed.
     */
    fun readParcelable(
        parcelOut: Parcel,
        pos: Int,
        param: Parcelable.Creator<*>
    ): Parcelable? {
        val size = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (size == 0) {
            return null
        }
        val creator = param.createFromParcel(parcelOut) as Parcelable?
        parcelOut.setDataPosition(start + size)
        return creator
    }

    /**
     * Same size-then-seek pattern as readParcelable, with 0 meaning null.
     */
    fun readBundle(pos: Int, parcelOut: Parcel): Bundle? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val readBundle = parcelOut.readBundle()
        parcelOut.setDataPosition(start + fieldSize)
        return readBundle
    }

    /**
     * Same pattern; a field size of 0 is treated as null, which is separate from an empty array
     * read by createByteArray.
     */
    fun readByteArray(pos: Int, parcelOut: Parcel): ByteArray? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val byteArray = parcelOut.createByteArray()
        parcelOut.setDataPosition(start + fieldSize)
        return byteArray
    }

    /**
     * Same pattern; a size of 0 means null, and the final seek skips any string padding.
     */
    fun readString(pos: Int, parcelOut: Parcel): String? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val str = parcelOut.readString()
        parcelOut.setDataPosition(start + fieldSize)
        return str
    }

    /**
     * Same size-then-seek pattern, returning null for a size of 0.
     */
    fun readStringArray(pos: Int, parcelOut: Parcel): Array<String>? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val strArray = parcelOut.createStringArray()
        parcelOut.setDataPosition(start + fieldSize)
        return strArray
    }

    /**
     * Same size-then-seek pattern, returning null for a size of 0.
     */
    fun readStringArrayList(pos: Int, parcelOut: Parcel): ArrayList<String>? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val strArrayList = parcelOut.createStringArrayList()
        parcelOut.setDataPosition(start + fieldSize)
        return strArrayList
    }

    /**
     * Same size-then-seek pattern; the creator builds each element.
     */
    fun <T> readTypedArray(
        parcelOut: Parcel,
        pos: Int,
        param: Parcelable.Creator<T>
    ): Array<T>? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val typedArray = parcelOut.createTypedArray(param)
        parcelOut.setDataPosition(start + fieldSize)
        return typedArray
    }

    /**
     * Same size-then-seek pattern as readTypedArray, returning a list.
     */
    fun <T> readTypedArrayList(
        parcelOut: Parcel,
        pos: Int,
        param: Parcelable.Creator<T>
    ): ArrayList<T>? {
        val fieldSize = readSize(pos, parcelOut)
        val start = parcelOut.dataPosition()
        if (fieldSize == 0) {
            return null
        }
        val typedArrayList = parcelOut.createTypedArrayList(param)
        parcelOut.setDataPosition(start + fieldSize)
        return typedArrayList
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun enforceNoOverread(pos: Int, parcelOut: Parcel) {
        if (parcelOut.dataPosition() != pos) {
            val pos2 = StringUtils.concatInt(pos, "Overread allowed size end=")
            throw ParcelException(parcelOut, pos2)
        }
    }

    /**
     * Chooses the message for a failed range check. A negative index is reported first, a negative
     * size throws instead of returning, and otherwise the index is reported as above size.
     */
    fun sizeCheckMessage(index: Int, size: Int, desc: String): String {
        if (index < 0) {
            return TextFormat.format("%s (%s) must not be negative", desc, index)
        } else if (size < 0) {
            throw IllegalArgumentException(java.lang.StringBuilder(26).append("negative size: ")
                .append(size).toString())
        } else {
            return TextFormat.format("%s (%s) must not be greater than size (%s)", desc, index, size)
        }
    }

    /**
     * Allows index == size, so with size 3 the values 0 through 3 pass and 4 throws.
     */
    fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) {
            throw IndexOutOfBoundsException(sizeCheckMessage(index, size, "index"))
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun checkArgument(expression: Boolean) {
        if (!expression) {
            throw IllegalArgumentException()
        }
    }

    fun checkArgumentFormatted(value: Long, errorMessageTemplate: String, expression: Boolean) {
        if (!expression) {
            val message: String = TextFormat.format(errorMessageTemplate, value)
            throw IllegalArgumentException(message)
        }
    }


    @Suppress("NOTHING_TO_INLINE")
    inline fun checkState(expression: Boolean, message: String) {
        if (!expression) {
            throw IllegalStateException(message)
        }
    }

    @Suppress("NOTHING_TO_INLINE")
    inline fun checkNotNull(ref: Any?, message: String) {
        if (ref == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Stricter than checkPositionIndex: with size 3, index 3 throws because it must be below size.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun checkElementIndex(index: Int, size: Int) {
        if (index < 0 || index >= size) {
            val desc: String? =
                if (index < 0) {
                    TextFormat.format("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    throw IllegalArgumentException(
                        java.lang.StringBuilder(26).append("negative size: ").append(size)
                            .toString()
                    )
                } else {
                    TextFormat.format("%s (%s) must be less than size (%s)", "index", index, size)
                }
            throw IndexOutOfBoundsException(desc)
        }
    }

    /**
     * Passes only when 0 <= start <= end <= size. For the message, a bad start is reported first,
     * then a bad end, then the order: start 4, end 2, size 5 reports that end is less than start.
     */
    fun checkRangeBounds(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            val message = if (start >= 0 && start <= size) {
                if (end >= 0 && end <= size) {
                    TextFormat.format(
                        "end index (%s) must not be less than start index (%s)",
                        end, start
                    )
                } else {
                    sizeCheckMessage(end, size, "end index")
                }
            } else {
                sizeCheckMessage(start, size, "start index")
            }
            throw IndexOutOfBoundsException(message)
        }
    }
    /**
     * Returns true when the active network is connected; otherwise it falls back to whether any
     * known network reports a connection.
     */
    fun Context.isNetworkAvailable(): Boolean {
        val connectivityManager =
            this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) return true
        return connectivityManager.allNetworkInfo?.any { it.isConnected }!!
    }

    /**
     * scale is the number of target units in one source unit. TimeUnit.convert truncates it to 0
     * when the target is coarser, and then the code divides instead: 90 seconds to minutes gives
     * scale 0, so 90 / 60 = 1.5. 1.5 seconds to milliseconds gives 1500.0.
     */
    fun convertTimeDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
        val scale = targetUnit.toTimeUnit().convert(1, sourceUnit.toTimeUnit())
        return if (scale > 0) value * scale
        else value / sourceUnit.toTimeUnit().convert(1, targetUnit.toTimeUnit())
    }

    /**
     * TimeUnit.convert truncates toward zero and saturates at Long bounds, so 90 seconds to
     * minutes gives 1.
     */
    fun convertTimeLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }

    /**
     * Same conversion as convertTimeLong, including truncation and saturation.
     */
    fun convertDurationToUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }
    /**
     * Null-safe: true only when the scheme is content and the authority is the MediaStore
     * authority.
     */
    fun Uri?.isMediaStoreUri() = this != null &&
            ContentResolver.SCHEME_CONTENT == this.scheme &&
            MediaStore.AUTHORITY == this.authority

    /**
     * Upsert: if a row with this id exists, only its selected flag is updated and its other
     * columns keep their stored values; otherwise the whole entity is inserted.
     */
    suspend fun saveRajyaData(rajyaDataDao: RajyaDataDao, rajyaData: RajyaDataEntity) {
        val id = rajyaDataDao.existsData(rajyaData.id)
        if (id != null) {
            rajyaDataDao.updateSelection(rajyaData.selected, id)
        } else {
            rajyaDataDao.insertRajyaData(rajyaData)
        }
    }

    /**
     * Saves the entries one at a time, in list order, through the DAO's own saveRajyaData.
     */
    suspend fun insertRajyaDataList(rajyaDataDao: RajyaDataDao, it: List<RajyaDataEntity>) {
        it.forEach { rajyaData ->
            rajyaDataDao.saveRajyaData(rajyaData)
        }
    }


    /**
     * The table is cleared before saving, so rows missing from the new list do not survive the
     * refresh.
     */
    suspend fun refreshRajyaData(rajyaDataDao: RajyaDataDao, it: List<RajyaDataEntity>) {
        rajyaDataDao.deleteTable()
        rajyaDataDao.saveAllData(it)
    }

    /**
     * Copies the fields one to one, then sets notifTag from sentTime treated as epoch
     * milliseconds. The function suspends because formatAsync does.
     */
    suspend fun NewsFeedNotificationEntity.toNotificationNewsFeedItem(dateFormatter: ShortDateFormatter) =
        NotificationNewsFeedItem(
            ntid = ntid,
            description = description,
            imageUrl = imageUrl,
            landingLink = landingLink,
            sentTime = sentTime,
            notifType = notifType,
            selected = selected
        ).apply {
            notifTag = dateFormatter.formatAsync(Date(sentTime))
        }

    /**
     * Maps the stored entity to the parcel model: rowId becomes id, serverTime becomes
     * serverTimeStamp and time becomes timeStamp, and the other fields keep their names.
     */
    fun StickyNotificationInfoEntity.toStickyInfo() =
        StickyNotificationInfo(
            id = this.rowId,
            nId = this.nId,
            title = this.title,
            message = this.message,
            contentCategory = this.contentCategory,
            imageUrl = this.imageUrl,
            localDeepLink = this.localDeepLink,
            serverTimeStamp = this.serverTime,
            timeStamp = this.time,
            delivaryTypes = this.delivaryTypes,
            branchDeeplink = this.branchDeeplink,
            notificationId = this.notificationId,
            contentId = this.contentId,
            channelName = this.channelName
        )
}
