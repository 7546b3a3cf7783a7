/*
 * Names the stored preferences of the video feed's paging and visit state.
 */
package app.auth2

import app.prefs.listeners.KeyedPreference

/** Keys of VideoFeedPrefs (the video feed's paging cursors and visit times). */
enum class VideoFeedKey : KeyedPreference {
    PREV_CURSOR,
    NEXT_CURSOR,
    IS_END_REACHED,
    IS_START_REACHED,
    LAST_VISIT_TIME,
    LAST_PREFETCH_VIDEO_FEED_DB_UPDATE_TIME,
    VERSION,
    ;

    /**
     * The key is the lowercased name, so NEXT_CURSOR is stored as next_cursor, and renaming a
     * constant changes its stored key.
     */
    override fun getKey(): String = name.lowercase()
}
