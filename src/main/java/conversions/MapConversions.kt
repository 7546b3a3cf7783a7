/*
 * Reshapes analytics property maps, either into a Bundle with typed values or into string maps
 * that keep the source map's iteration order.
 */
package conversions

import android.os.Bundle
import java.util.Date

// Property maps in the forms the analytics destinations take (the same conversions as
// util/CommonUtils.kt's toBundle and toStringValueMap, which is not in the build).

/** Firebase parameters: spaces in keys become underscores; values of unlisted types are skipped. */
fun Map<String, Any?>.toBundle(): Bundle {
    val bundle = Bundle(size)
    forEach { (rawKey, value) ->
        val key = rawKey.replace(" ", "_")
        // String is matched before CharSequence, so plain strings go in as strings, and lists,
        // maps and other unlisted types are dropped silently. Keys such as "Item Id" and "Item_Id"
        // land on one key, and the later one in iteration order wins.
        when (value) {
            is String -> bundle.putString(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Boolean -> bundle.putBoolean(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Date -> bundle.putString(key, value.toString())
            // A null value is still stored, as a null string under its key, rather than left out.
            null -> bundle.putString(key, null)
        }
    }
    return bundle
}

/** Every value as its text; a null value stays null. */
fun Map<String, Any?>.toStringMap(): Map<String, String?> =
    LinkedHashMap<String, String?>().also { result -> forEach { (key, value) -> result[key] = value?.toString() } }

/** The non-null values as their text; null values are dropped. */
fun Map<String, Any?>.toNonNullStringMap(): Map<String, String> =
    LinkedHashMap<String, String>().also { result ->
        forEach { (key, value) -> if (value != null) result[key] = value.toString() }
    }
