/*
 * Keeps the intro video offering state in its own shared preferences file: a set of offering ids,
 * the offering data as a string, a session count and a shown time. Each value is read and written
 * through a property delegate keyed by MiraRixKey, with defaults of an empty set, null, 0 and 0L.
 */
package app.pelnovio

import android.app.Application
import app.prefs.listeners.KeyedPreference
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class MiraRixPrefs(application: Application) : SharedPrefsStore(application, SharedPrefFiles.VIDEO_OFFERING) {

    var miraRixIdExistSet by stringSetPref(MiraRixKey.VIDEO_OFFERING_ID_SET, emptySet())
    var miraRixData by stringPref(MiraRixKey.VIDEO_OFFERING_DATA, null)
    var miraRixSessionCount by intPref(MiraRixKey.VIDEO_OFFERING_SESSION_COUNT, 0)
    var miraRixShownTime by longPref(MiraRixKey.VIDEO_OFFERING_SHOWN_TIME, 0L)

}

/** Keys of MiraRixPrefs; the key is the lower-case name. */
enum class MiraRixKey : KeyedPreference {
    VIDEO_OFFERING_ID_SET,
    VIDEO_OFFERING_DATA,
    VIDEO_OFFERING_SESSION_COUNT,
    VIDEO_OFFERING_SHOWN_TIME;

    override fun getKey(): String = name.lowercase()
}
