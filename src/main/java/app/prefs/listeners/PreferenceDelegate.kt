/*
 * Backs a property with one SharedPreferences key of a store. The PrefType chosen at construction
 * picks the typed get and put calls, and values are cast to and from the generic type without
 * checks.
 */
package app.prefs.listeners

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** How a preference value is stored in its SharedPreferences file. */
enum class PrefType { Int, Long, Boolean, String, StringSet }

/**
 * A property backed by one key of the store's SharedPreferences: a read gives the stored value or
 * [defaultValue], a write stores the value (a null removes the key).
 */
@Suppress("UNCHECKED_CAST")
class PreferenceDelegate<T>(
    private val store: SharedPrefsStore,
    private val key: String,
    private val defaultValue: T,
    private val type: PrefType,
) : ReadWriteProperty<Any?, T> {

    /**
     * The store's preferences are fetched on every read. A default or stored value that does not
     * match type makes a cast throw ClassCastException; an Int default with PrefType.Long, for
     * example, fails on the first read.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val prefs = store.getSharedPreferences()
        return when (type) {
            PrefType.Int -> prefs.getInt(key, defaultValue as Int)
            PrefType.Long -> prefs.getLong(key, defaultValue as Long)
            PrefType.Boolean -> prefs.getBoolean(key, defaultValue as Boolean)
            PrefType.String -> prefs.getString(key, defaultValue as String?)
            PrefType.StringSet -> prefs.getStringSet(key, defaultValue as Set<String>?)
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val editor = store.getSharedPreferences().edit()
        if (value == null) {
            editor.remove(key)
        } else {
            when (type) {
                PrefType.Int -> editor.putInt(key, value as Int)
                PrefType.Long -> editor.putLong(key, value as Long)
                PrefType.Boolean -> editor.putBoolean(key, value as Boolean)
                PrefType.String -> editor.putString(key, value as String)
                PrefType.StringSet -> editor.putStringSet(key, value as Set<String>)
            }
        }
        // apply updates memory at once and writes to disk asynchronously, so a read right after a
        // write in the same process already sees the new value.
        editor.apply()
    }
}
