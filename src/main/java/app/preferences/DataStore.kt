/*
 * Reads and writes one string set of recorded once-only events in the given preferences.
 */
package app.preferences

import android.content.SharedPreferences

/** The tracking preferences: which once-only events have been recorded on this install. */
class DataStore(private val sharedPreferences: SharedPreferences) {

    var recordedEvents: Set<String>
        get() = sharedPreferences.getStringSet(RECORDED_EVENTS, null) ?: emptySet()
        set(value) {
            // apply saves asynchronously, and a missing set reads back as empty.
            sharedPreferences.edit().putStringSet(RECORDED_EVENTS, value).apply()
        }

    private companion object {
        const val RECORDED_EVENTS = "recorded_events"
    }
}
