/*
 * Gathers unrelated helpers: a view's screen position, data-source shortcuts, stream reading into
 * a queue of growing chunks, analytics map conversion to strings or Bundles, long-to-byte packing
 * for a SHA-1 name-based UUID, and string splitting. readAllBytes fills chunks that joinChunks
 * then merges. nameUUIDFromNamespace uses toBigEndianBytes and readLongBigEndian to move between
 * longs and digest bytes. The functions share no state and work only on their arguments.
 */
package util

import android.graphics.Point
import android.os.Bundle
import android.view.View
import com.valbeto.libraries.appcoredatabase.banner.DismissedBannerEntity
import com.google.android.gms.internal.ads.X3_2
import dismissedbanner.DismissedBannerDataSource
import hi.c
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Date
import java.util.LinkedHashMap
import java.util.UUID
import kotlin.math.min
import trending.PersistentWidgetDataSource
import widget.TopicEntity

// Uses the simple class name as its string form and hash source.
abstract class SimpleNamed {
    /**
     * Because simpleName is read with !!, a class that has no simple name, such as an anonymous
     * object, throws here. Two classes with the same simple name hash alike.
     */
    override fun toString(): String = this::class.simpleName!!

    override fun hashCode(): Int = toString().hashCode()
}

val View.screenLocation: Point
    get() {
        // getLocationOnScreen writes x into index 0 and y into index 1.
        val position = IntArray(2)
        getLocationOnScreen(position)
        return Point(position[0], position[1])
    }

fun markFlushed(source: c): c {
    source.l()
    source.c = true
    return if (source.b > 0) source else c.d
}

suspend fun DismissedBannerDataSource.deleteDismissedBanner(bannerId: String) =
    delete(DismissedBannerEntity(bannerId))

suspend fun PersistentWidgetDataSource.replaceItems(
    alerts: List<TopicEntity>
) {
    deleteItems()
    saveItems(alerts)
}

/**
 * Reuses the first chunk when it alone holds totalLength bytes. Otherwise it copies that chunk
 * into a new array of totalLength and takes only the missing bytes from later chunks. For example,
 * chunks of 128 and 512 bytes with a totalLength of 300 give 128 bytes plus 172. The queue must
 * hold enough bytes, or remove() throws NoSuchElementException.
 */
fun ArrayDeque<ByteArray>.joinChunks(totalLength: Int): ByteArray {
    if (isEmpty()) return ByteArray(0)
    val first = remove()
    if (first.size == totalLength) return first

    var remaining = totalLength - first.size
    val result = first.copyOf(totalLength)
    while (remaining > 0) {
        val chunk = remove()
        val n = min(remaining, chunk.size)
        chunk.copyInto(result, totalLength - remaining, 0, n)
        remaining -= n
    }
    return result
}

@Throws(IOException::class)
fun X3_2.readAllBytes(): ByteArray {
    val buffer = ArrayDeque<ByteArray>(20)
    // highestOneBit(0) is 0, so maxOf picks 128 and the first chunk is 128 bytes.
    var unitSize = DEFAULT_BUFFER_SIZE.coerceAtMost(maxOf(128, Integer.highestOneBit(0) * 2))
    var totalBytesRead = 0

    while (totalBytesRead < 2147483639) {
        // The chunk is capped so the running total never passes 2147483639.
        val capacity = minOf(unitSize, 2147483639 - totalBytesRead)
        val chunk = ByteArray(capacity).also { buffer.add(it) }
        var offset = 0
        while (offset < capacity) {
            // read may return fewer bytes than asked for, so this loop keeps reading until the
            // chunk is full.
            val bytesRead = read(chunk, offset, capacity - offset)
            // At end of input, only the bytes actually read are joined, and the unfilled tail of
            // the last chunk is dropped.
            if (bytesRead == -1) return buffer.joinChunks(totalBytesRead)
            offset += bytesRead
            totalBytesRead += bytesRead
        }

        // The chunk size quadruples below 4096 and doubles after that, giving 128, 512, 2048,
        // 8192, 16384. Doing the math in Long and clamping keeps it inside Int range.
        val double = unitSize.toLong() * (if (unitSize < DEFAULT_BUFFER_SIZE / 2) 4 else 2)

        unitSize = when {
            double > Int.MAX_VALUE.toLong() -> Int.MAX_VALUE
            double < Int.MIN_VALUE.toLong() -> Int.MIN_VALUE
            else -> double.toInt()
        }
    }

    // At the cap, one more read shows whether the input ended exactly there. Any further byte
    // throws instead.
    if (read() == -1) {
        return buffer.joinChunks(2147483639)
    } else {
        throw OutOfMemoryError("input is too large to fit in a byte array")
    }
}

/**
 * Keeps insertion order, drops null values and stringifies the rest. For example, {a=1, b=null}
 * gives {a="1"}.
 */
fun toStringValueMap(map: Map<String, Any?>): LinkedHashMap<String, String> {
    val result = LinkedHashMap<String, String>()
    for ((key, value) in map) {
        if (value != null) {
            result[key] = value.toString()
        }
    }
    return result
}

/**
 * Spaces in keys become underscores, so "Content ID" becomes "Content_ID". Unlisted value types,
 * and arrays whose component type is not String-assignable, are skipped. String is checked before
 * CharSequence.
 */
fun toBundle(map: Map<String, Any?>): Bundle {
    val bundle = Bundle(map.size)

    map.forEach { (rawKey, value) ->
        val key = rawKey.replace(" ", "_")

        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Date -> bundle.putString(key, value.toString())
            is Array<*> -> {
                val clazz = value::class.java.componentType
                if (clazz != null && String::class.java.isAssignableFrom(clazz))
                    @Suppress("UNCHECKED_CAST")
                    bundle.putStringArray(key, value as Array<String>)
            }

            null -> bundle.putString(key, null)
        }
    }
    return bundle
}


/**
 * Wraps the receiver, even a null one, in an immutable one-element list.
 */
val <T> T.singletonList: List<T>
    get() = java.util.Collections.singletonList(this)

/**
 * Folds eight bytes starting at offset, most significant first. The 0xFF mask stops negative bytes
 * from sign-extending. offset + 8 must not exceed the array size.
 */
fun readLongBigEndian(offset: Int, array: ByteArray): Long {
    var result: Long = 0
    for (i in offset until offset + 8) {
        result = result shl 8 or (array[i].toLong() and 0xFFL)
    }
    return result
}

/**
 * Writes the low byte into index 7 and then shifts right, so index 0 ends up holding the top byte.
 */
fun toBigEndianBytes(value: Long): ByteArray {
    var remaining = value
    val result = ByteArray(8)
    var i = 7
    while (i >= 0) {
        result[i] = (remaining and 0xFFL).toByte()
        remaining = remaining shr 8
        i--
    }
    return result
}

// Version 5 (SHA-1, name-based) UUID built from a random name
fun nameUUIDFromNamespace(namespace: UUID?): UUID {
    // The name is a fresh random UUID string, so each call yields a different UUID even for the
    // same namespace.
    val nameArray: ByteArray = UUID.randomUUID().toString().toByteArray(Charset.forName("UTF-8"))
    try {
        val md = MessageDigest.getInstance("SHA-1")
        if (namespace == null) {
            md.update(ByteArray(16))
        } else {
            md.update(toBigEndianBytes(namespace.mostSignificantBits))
            md.update(toBigEndianBytes(namespace.leastSignificantBits))
        }
        md.update(nameArray)
        val sha1Bytes = md.digest()
        // Only the first 16 of SHA-1's 20 digest bytes are used.
        val mostSigBits = readLongBigEndian(0, sha1Bytes)
        val leastSigBits = readLongBigEndian(8, sha1Bytes)
        // Replaces the version nibble with 5, and sets the top two bits of the low long to binary
        // 10 as the variant.
        return UUID(
            mostSigBits and 0xF000L.inv() or 0x0000000000005000L,
            leastSigBits and 0x3FFFFFFFFFFFFFFFL or Long.MIN_VALUE
        )
    } catch (e: NoSuchAlgorithmException) {
        // SHA-1 is a required algorithm on Java platforms, so its absence is rethrown as an
        // AssertionError.
        throw AssertionError(e)
    }
}

fun createBuffer(): c = c(10)

/**
 * Cuts the input into pieces of at most 254 characters, so 600 characters give 254, 254 and 92.
 * Empty input gives an empty list.
 */
fun splitIntoChunks(input: String): ArrayList<String> {
    val maxFcmStringLength = 254
    var (stringStart, counter) = Pair(0, 0)
    val list: ArrayList<String> = arrayListOf()

    while (stringStart < input.length) {
        counter += maxFcmStringLength
        val stringEnd = if (counter <= input.length) counter else input.length
        list.add(input.substring(stringStart, stringEnd))
        stringStart += maxFcmStringLength
    }

    return list
}

/**
 * XORs the high and low 32 bits together. For example, 0x100000001 gives 0.
 */
fun Long.hashCode() = (this xor (this ushr 32)).toInt()

fun normalizeAnalyticsProperties(
    properties: LinkedHashMap<String, Any?>
): LinkedHashMap<String, Any?> {

    // Builds a new map in the original order. A null date value is turned into the string "null"
    // before it is passed on, because toString is called on it.
    val updatedProperties = LinkedHashMap<String, Any?>()

    // Rename special keys and convert date values
    properties.forEach { (key, value) ->
        val finalKey: String
        val finalValue: Any?
        when (key) {
            "\$name" -> {
                finalKey = key.replace("\$name", "Name")
                finalValue = value
            }

            "\$phone" -> {
                finalKey = key.replace("\$phone", "Phone")
                finalValue = value
            }

            "Date of Birth" -> {
                finalKey = key.replace("Date of Birth", "DOB")
                finalValue = com.bumptech.glide.c.g(value.toString())
            }

            "First Launch Datetime",
            "Login Datetime", "Trial Expiry Date",
            "Subscription End Date", "Subscription Purchase Date",
            "First Video Viewed", "First Article Viewed",
            -> {
                finalKey = key
                finalValue = com.bumptech.glide.c.g(value.toString())
            }

            else -> {
                finalKey = key
                finalValue = value
            }
        }
        updatedProperties[finalKey] = finalValue
    }
    return updatedProperties
}

/**
 * List helpers and the name-based UUID above, callable as CommonUtils members.
 */
object CommonUtils {
    /**
     * Collections.singletonList is immutable despite the MutableList type, so add or set throws
     * UnsupportedOperationException.
     */
    @JvmStatic
    fun <T> singletonListOf(element: T): MutableList<T> = java.util.Collections.singletonList(element)

    /**
     * asList wraps the vararg array without copying it, so the list has a fixed size.
     */
    @JvmStatic
    fun <T> listOf(vararg elements: T): List<T> = elements.asList()

    /**
     * The qualified name reaches the top-level function, so this member does not call itself.
     */
    @JvmStatic
    fun nameUUIDFromNamespace(namespace: UUID?): UUID = util.nameUUIDFromNamespace(namespace)
}
