/*
 * Keeps the video feed's paging cursors, end flags and visit times in their own shared preferences
 * file. Each one is a delegated property with a default.
 */
package app.auth2

import android.content.Context
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

class VideoFeedPrefs(context: Context) : SharedPrefsStore(context, SharedPrefFiles.VIDEO_FEED) {

    var prevCursor by stringPref(VideoFeedKey.PREV_CURSOR, null)
    var nextCursor by stringPref(VideoFeedKey.NEXT_CURSOR, null)
    var isEndReached by booleanPref(VideoFeedKey.IS_END_REACHED, false)
    var isStartReached by booleanPref(VideoFeedKey.IS_START_REACHED, false)

    var lastVisitTime by longPref(VideoFeedKey.LAST_VISIT_TIME, 0)
    var lastPrefetchVideoFeedDbUpdateTime by longPref(VideoFeedKey.LAST_PREFETCH_VIDEO_FEED_DB_UPDATE_TIME, 0)
    private var version by intPref(VideoFeedKey.VERSION, 0)

    init {
        // Any stored version but 2 wipes the file, for example 0 on first run. The version is
        // written after clearing, so it is not wiped too.
        if (version != 2) {
            // clear previous data
            getSharedPreferences().edit().clear().apply()

            // save new version
            this.version = 2
        }
    }

    companion object
}
