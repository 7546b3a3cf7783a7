/*
 * Adapts one untyped value to many unrelated callback, reader and parser interfaces, so one class
 * serves as a notification tracker, service caller, delivery-event router, window-insets handler,
 * byte reader, JSON builder, preference decoder and large-number parser. Each method casts `value`
 * to the one type it needs, so a given instance works only through the methods that match what it
 * was built with; any other method fails with a ClassCastException. The ByteBuffer methods share
 * the buffer's read position, so calls consume bytes in order. `parseBigDecimal` builds a
 * temporary instance around a char array and hands it to `parseChars`, which recurses through
 * `toBigDecimalRange`.
 */
package app.analytics.bridge

import android.app.PendingIntent
import android.app.Service
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import app.ads2.AdConsentCallback
import app.analytics6.ClientStub
import app.analytics6.ServiceConfig
import app.crash.store.FragmentVideoFeedBinding
import app.notification2.NotificationListener
import app.notification2.NotificationState
import app.support2.NotificationAnalytics
import client.ParcelUtils
import client.RemoteService
import client.ServiceClient
import com.valbeto.notification.model.NotificationInfo
import com.google.android.gms.tasks.Task
import com.google.android.material.appbar.AppBarLayout
import consent.ConsentEvent
import continuation.TaskContinuation
import controller.FeedController
import download.DownloadRequestState
import events.EventHandler
import factory.ControllerFactory
import feed.FeedSource
import feed.FlagProvider
import java.math.BigDecimal
import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import listeners.SuccessListener
import network.PlatformUtils
import org.json.JSONException
import org.json.JSONObject
import provider.Provider
import reader.ByteReader
import reader.EndOfReaderException
import remote.CallResultSink
import remote.Logger2
import state.StateHolder
import tasks.util.TaskUtils

/**
 * Holds the single wrapped object that every interface method casts; it is mutable, so replacing
 * it changes which methods can succeed.
 */
class NewsFeedTransientDataSource2(
    var value: Any?,
) : DeliveryEventHandler,
    ControllerFactory,
    NotificationListener,
    OnApplyWindowInsetsListener,
    EventHandler,
    TaskContinuation,
    SuccessListener,
    FlagProvider,
    ByteReader,
    Logger2 {
    constructor(buffer: ByteBuffer) : this(value = buffer as Any) {
        // Fixes big-endian order so the buffer's own multi-byte reads match the high-byte-first
        // order used by `readUnsignedShort`.
        buffer.order(ByteOrder.BIG_ENDIAN)
    }

    /**
     * Starts with an empty insertion-ordered map, so `toJsonObject` keeps keys in the order
     * `putElement` added them.
     */
    constructor() : this(value = LinkedHashMap<String, JsonElement>())

    constructor(@Suppress("UNUSED_PARAMETER") marker: Int) : this(null)

    /**
     * Converts the wrapped notification info to a map and reports it together with the outcome.
     */
    override fun onNotification(result: NotificationState) {
        NotificationAnalytics.trackNotificationResult(
            result,
            NotificationAnalytics.notificationInfoToMap(
                value as NotificationInfo,
            ),
        )
    }

    override fun isFlagSet(): Boolean = (value as DownloadRequestState).flagSet

    /**
     * Fails before any parcel is built if the client isn't connected or the wrapped intent is
     * null; the result sink gets null only after the transaction call returns.
     */
    override fun sendPendingIntent(
        apiClient: Any?,
        completion: Any?,
    ) {
        val serviceClient = apiClient as ServiceClient
        val callResult = completion as CallResultSink
        serviceClient.checkConnected()
        val pendingIntent = value as PendingIntent?
        com.google.android.gms.common.internal.Preconditions.checkNotNull(pendingIntent)
        val service = serviceClient.service as RemoteService
        val parcel = service.obtainParcel()
        ParcelUtils.writeParcelable(parcel, pendingIntent)
        // Sends the parcel under transaction code 6 and expects no reply.
        service.transactVoid(6, parcel)
        callResult.setResult(null)
    }

    /**
     * Asks the wrapped provider for a fresh source on every call and pairs it with the given
     * binding.
     */
    override fun createTarget(binding: FragmentVideoFeedBinding): FeedController =
        FeedController((value as Provider<*>).get() as FeedSource, binding)

    override fun handleError(
        callback: AdapterMessageCallback,
        e: Throwable,
    ) {
        // Forwards the error to the wrapped delivery listener; the callback argument isn't used
        // here or in `handleEvent`.
        PlatformUtils.sendError(value as DeliveryListener, e)
    }

    override fun handleEvent(
        callback: AdapterMessageCallback,
        v: DeliveryEvent,
    ) {
        val info = v.status
        val listener = value as DeliveryListener
        // A completed status delivers the event's payload; any other status wraps the whole event
        // in a Notifier instead.
        if (info.completed) {
            PlatformUtils.sendPayload(listener, v.payload)
        } else {
            PlatformUtils.sendNotifier(listener, Notifier(v))
        }
    }

    override fun dispatch(event: ConsentEvent) {
        (value as AdConsentCallback).onEvent(event)
    }

    override fun onSuccess(unit: Any) {
        (value as StateHolder).update(1)
    }

    /**
     * The task argument isn't read; the result is a new ArrayList copy of the wrapped list, so
     * later changes to the original don't reach it.
     */
    override fun whenAllTasks(task: Task<*>): Any? =
        TaskUtils.forResult(ArrayList<Any?>().apply { addAll(value as List<*>) })

    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        (value as AppBarLayout).apply {
            // Keeps the insets only when the app bar fits system windows; otherwise null is
            // compared and stored.
            val fitsSystemWindows = if (ViewCompat.getFitsSystemWindows(this)) insets else null
            // Redraw and layout happen only when the stored value changes, so repeated identical
            // insets cost nothing; the same insets are always returned unchanged.
            if (!ObjectsCompat.equals(this.g, fitsSystemWindows)) {
                this.g = fitsSystemWindows
                setWillNotDraw(!(this.T != null && this.getTopInset() > 0))
                requestLayout()
            }
        }
        return insets
    }

    @Throws(EndOfReaderException::class)
    override fun readUnsignedByte(): Short {
        val buffer = value as ByteBuffer
        if (buffer.remaining() < 1) {
            throw EndOfReaderException()
        }
        // Masking with 0xFF turns the signed byte into 0..255, for example byte -1 becomes 255.
        return (buffer.get().toInt() and 0xFF).toShort()
    }

    override fun readUnsignedShort(): Int {
        val ch1 = readUnsignedByte().toInt()
        val ch2 = readUnsignedByte().toInt()
        // Combines two bytes high byte first: 0x12 then 0x34 gives 0x1234, which is 4660; an end
        // of buffer after the first byte throws with that byte already consumed.
        return (ch1 shl 8) or ch2
    }

    override fun readInto(
        count: Int,
        bytes: ByteArray,
    ): Int {
        val buffer = value as ByteBuffer
        val numBytesToRead = minOf(count, buffer.remaining())
        // Returns -1 both when the buffer is empty and when `count` is 0.
        if (numBytesToRead == 0) return -1

        // Always fills `bytes` from index 0, so `bytes` must hold at least `count` entries.
        buffer.get(bytes, /* offset= */ 0, /* length= */ numBytesToRead)
        return numBytesToRead
    }

    override fun skip(count: Long): Long {
        val buffer = value as ByteBuffer
        // Clamps to the bytes left, so skipping 10 with 4 remaining moves 4 and returns 4.
        val skipBytes = minOf(buffer.remaining().toLong(), count).toInt()
        (buffer as Buffer).position(buffer.position() + skipBytes)
        return skipBytes.toLong()
    }

    public fun getServiceConfig(): ServiceConfig {
        val config = ClientStub.getInstance(value as Service, null, null).serviceConfig
        // Initialization is checked before the config is handed out.
        ClientStub.ensureInitialized(config)
        return config
    }

    fun toJsonObject() = JsonObject(value as LinkedHashMap<String, JsonElement>)

    fun putElement(key: String, element: JsonElement): JsonElement? = (value as LinkedHashMap<String, JsonElement>).put(key, element)

    @Throws(JSONException::class)
    fun putTypedValue(bundle: Bundle, s: String) {
        // The preference holds a JSON object with `valueType` and `value`; a missing key yields
        // "{}", whose absent `valueType` throws JSONException.
        val jsonObj = JSONObject(checkNotNull((value as SharedPreferences).getString(s, "{}")))

        // Unknown type names match no branch, so nothing is put into the bundle.
        when (jsonObj.getString("valueType")) {
            "int" -> bundle.putInt(s, jsonObj.getInt("value"))
            "long" -> bundle.putLong(s, jsonObj.getLong("value"))
            "bool" -> bundle.putBoolean(s, jsonObj.getBoolean("value"))
            "float" -> bundle.putFloat(s, jsonObj.getDouble("value").toFloat())
            "string" -> bundle.putString(s, jsonObj.getString("value"))
            "double" -> bundle.putDouble(s, jsonObj.getDouble("value"))
            "short" -> bundle.putShort(s, jsonObj.getInt("value").toShort())
            "byte" -> bundle.putByte(s, jsonObj.getInt("value").toByte())
            "char" -> jsonObj.getString("value")?.takeIf { it.length == 1 }?.let { text ->
                bundle.putChar(s, text[0])
            }

            "enum" -> {
                try {
                    // The enum class is found by name through reflection; a missing class, a class
                    // with no enum constants, or an unknown constant name is swallowed and leaves
                    // the bundle unchanged.
                    val enumClass = Class.forName(jsonObj.getString("enumType"))
                    val enumName = jsonObj.getString("value")
                    val enumValue = enumClass.enumConstants
                        ?.firstOrNull { (it as Enum<*>).name == enumName }
                        ?: throw IllegalArgumentException("No enum constant $enumName")
                    bundle.putSerializable(s, enumValue as Enum<*>)
                } catch (e: ClassNotFoundException) {
                } catch (e: IllegalArgumentException) {
                }
            }

            "int[]" -> with(jsonObj.getJSONArray("value")) { bundle.putIntArray(s, IntArray(length()) { this@with.getInt(it) }) }
            "long[]" -> with(jsonObj.getJSONArray("value")) { bundle.putLongArray(s, LongArray(length()) { this@with.getLong(it) }) }
            "bool[]" -> with(jsonObj.getJSONArray("value")) { bundle.putBooleanArray(s, BooleanArray(length()) { this@with.getBoolean(it) }) }
            "byte[]" -> with(jsonObj.getJSONArray("value")) { bundle.putByteArray(s, ByteArray(length()) { this@with.getInt(it).toByte() }) }
            "double[]" -> with(jsonObj.getJSONArray("value")) { bundle.putDoubleArray(s, DoubleArray(length()) { this@with.getDouble(it) }) }
            "float[]" -> with(jsonObj.getJSONArray("value")) { bundle.putFloatArray(s, FloatArray(length()) { this@with.getDouble(it).toFloat() }) }
            "char[]" -> with(jsonObj.getJSONArray("value")) {
                bundle.putCharArray(
                    s,
                    // Entries that are not exactly one character stay '\u0000'.
                    CharArray(length()) { i ->
                        val item = this@with.getString(i)
                        if (item != null && item.length == 1) item[0] else '\u0000'
                    },
                )
            }

            "short[]" -> with(jsonObj.getJSONArray("value")) { bundle.putShortArray(s, ShortArray(length()) { this@with.getInt(it).toShort() }) }
            "stringList" -> with(jsonObj.getJSONArray("value")) { bundle.putStringArrayList(s, ArrayList<String?>(length()).apply { repeat(length()) { this@apply.add(this@with.get(it).let { item -> if (item == JSONObject.NULL) null else item as String }) } }) }
        }
    }

    /**
     * One pass records the sign position, the decimal point and the exponent marker, and counts
     * fraction digits before the exponent into `scale`; `i` is the chunk size passed on to
     * `toBigDecimalRange`.
     */
    fun parseChars(i: Int): BigDecimal {
        val a = value as CharArray
        val length = a.size
        var exp = -1
        var scale = 0
        var decimal = -1
        var negative = false
        var hasSign = false
        var hasExpSign = false
        var start = 0
        for (offset in a.indices) {
            when (a[offset]) {
                '+' -> {
                    if (exp < 0) {
                        if (hasSign) {
                            throw NumberFormatException("Multiple signs in number")
                        }
                        start = offset + 1
                        hasSign = true
                    } else {
                        if (hasExpSign) {
                            throw NumberFormatException("Multiple signs in exponent")
                        }
                        hasExpSign = true
                    }
                }

                '-' -> {
                    if (exp < 0) {
                        if (hasSign) {
                            throw NumberFormatException("Multiple signs in number")
                        }
                        start = offset + 1
                        hasSign = true
                        negative = true
                    } else {
                        if (hasExpSign) {
                            throw NumberFormatException("Multiple signs in exponent")
                        }
                        hasExpSign = true
                    }
                }

                '.' -> {
                    if (decimal >= 0) {
                        throw NumberFormatException("Multiple decimal points")
                    }
                    decimal = offset
                }

                'E', 'e' -> {
                    if (exp >= 0) {
                        throw NumberFormatException("Multiple exponent markers")
                    }
                    exp = offset
                }

                else -> if (decimal >= 0 && exp == -1) scale++
            }
        }
        var exponentValue = 0
        var localLength = length
        if (exp >= 0) {
            val substring = String(a, exp + 1, length - exp - 1)
            // The exponent text is parsed separately; a number with no exponent keeps
            // `exponentValue` at 0 and the full length.
            exponentValue = substring.toInt()

            val expInLong = exponentValue.toLong()
            // The exponent lowers the scale. For "12.5e3", scale 1 minus 3 gives -2; the
            // computation is done in Long so it can be range-checked before narrowing.
            val newScale = scale - expInLong
            if (newScale > Integer.MAX_VALUE || newScale < Integer.MIN_VALUE) {
                throw NumberFormatException("Scale out of range: $newScale while adjusting scale ${scale} to exponent $expInLong")
            }
            scale = newScale.toInt()
            localLength = exp
        }

        val result = if (decimal >= 0) {
            // For "12.5e3" the integer digits "12" move right by 3 to give 12000.
            val leftPart = toBigDecimalRange(start, decimal - start, exponentValue, i)
            // The fraction digits sit below the point, so their shift drops by their count: "5"
            // moves by 3 - 1 = 2, giving 500, and the sum is 12500.
            val rightPart = toBigDecimalRange(decimal + 1, localLength - decimal - 1, exponentValue - (localLength - decimal - 1), i)
            leftPart.add(rightPart)
        } else {
            toBigDecimalRange(start, localLength - start, exponentValue, i)
        }
        // Sets the counted scale, then applies the sign captured during the scan.
        return (if (scale == 0) result else result.setScale(scale)).let { if (negative) it.negate() else it }
    }

    // Splits the digit run in halves until each part is at most `threshold` chars long.
    fun toBigDecimalRange(
        offset: Int,
        len: Int,
        scale: Int,
        threshold: Int
    ): BigDecimal =
        if (len > threshold) {
            // The left half's digits are worth `len - half` more places than the right half's. For
            // "1234" with threshold 2, "12" moves 2 places to 1200, "34" stays 34, and the sum is
            // 1234.
            val half = len / 2
            toBigDecimalRange(offset, half, scale + len - half, threshold).add(toBigDecimalRange(offset + half, len - half, scale, threshold))
        } else if (len == 0) {
            BigDecimal.ZERO
        } else {
            // Only chunks no longer than the threshold go through the BigDecimal constructor, then
            // are shifted by the accumulated scale.
            BigDecimal(value as CharArray, offset, len).movePointRight(scale)
        }

    companion object {
        const val DEFAULT_FLAG = 0x0

        @JvmStatic
        @Throws(NumberFormatException::class)
        fun parseBigDecimal(cs: CharArray): BigDecimal {
            try {
                val numDigits = cs.size
                // Inputs under 500 chars use the BigDecimal constructor directly; longer ones are
                // parsed in chunks of at most a tenth of their length, for example at most 100
                // chars for a 1000-char input.
                return if (numDigits < 500) {
                    BigDecimal(cs)
                } else {
                    NewsFeedTransientDataSource2(cs).parseChars(numDigits / 10)
                }
            } catch (e: NumberFormatException) {
                val message = e.message ?: "Not a valid number representation"
                // Every parse failure is rethrown with the full input text and the original
                // reason, or a default reason if that had none.
                throw NumberFormatException("Value \"${String(cs)}\" can not be represented as `java.math.BigDecimal`, reason: $message")
            }
        }
    }
}
