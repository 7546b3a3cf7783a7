/*
 * Preference keys for the video detail paging state, each derived from its constant name.
 */
package app.timer

import app.prefs.listeners.KeyedPreference

/** Keys of VideoDetailSharedPref; the key is the lower-case name ("prev_cursor", "version"). */
enum class VideoDetailPrefKey : KeyedPreference {
    PREV_CURSOR,
    NEXT_CURSOR,
    IS_END_REACHED,
    IS_START_REACHED,
    VERSION;

    /**
     * lowercase() ignores the device locale, so IS_END_REACHED always maps to is_end_reached.
     */
    override fun getKey(): String = name.lowercase()
}
