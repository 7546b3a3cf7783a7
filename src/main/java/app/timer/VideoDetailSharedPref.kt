/*
 * Keeps the video feed's paging cursors and start and end flags in a versioned shared-preferences
 * file. setInfo writes all four values together. Construction wipes the file when its stored
 * version differs from the current one.
 */
package app.timer

import android.content.Context
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class VideoDetailSharedPref (
    context: Context
) : SharedPrefsStore(context, SharedPrefFiles.VIDEO_DETAIL){
    var prevCursor by stringPref(VideoDetailPrefKey.PREV_CURSOR)
    var nextCursor by stringPref(VideoDetailPrefKey.NEXT_CURSOR)
    var isEndReached by booleanPref(VideoDetailPrefKey.IS_END_REACHED)
    var isStartReached by booleanPref(VideoDetailPrefKey.IS_START_REACHED)
    private var version by intPref(VideoDetailPrefKey.VERSION, 0)

    init {
        // A fresh file reads the default 0, so it is also cleared and then stamped with version 2.
        if (version != CURRENT_VERSION) {
            // Clear old preferences and set the current version.
            getSharedPreferences().edit().clear().apply()
            version = CURRENT_VERSION
        }
    }

    fun setInfo(next: String?, prev: String?, isEndReached: Boolean, isStartReached: Boolean) {
        nextCursor = next
        prevCursor = prev
        this.isEndReached = isEndReached
        this.isStartReached = isStartReached

    }

    companion object {
        private const val CURRENT_VERSION = 2
    }
}
