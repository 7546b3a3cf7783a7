/*
 * Each property reads and writes its own key in the FTUE preferences file through the store's
 * delegates, and the plain functions expose two of them to callers that want a method.
 */
package ftue

import android.content.Context
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefListener
import app.prefs.listeners.SharedPrefsStore

/** The stored states of the first-time tips; the tip states hold [FtueState.value]. */
class FtueSharedPreferences(context: Context) : SharedPrefsStore(context, SharedPrefFiles.FTUE) {

    /**
     * An unwritten tip state reads as DONT_DISPLAY_FTUE, that is 0, so a fresh install reports
     * every tip as not to be displayed.
     */
    var bookmarkProfileFtueState: Int by intPref(FtueKey.BOOKMARK_PROFILE_FTUE, FtueState.DONT_DISPLAY_FTUE.value)

    var categoryPreferenceProfileFtueState: Int by
        intPref(FtueKey.CATEGORY_PREFERENCE_PROFILE_FTUE_STATE, FtueState.DONT_DISPLAY_FTUE.value)

    var categoryPreferenceTabFtueState: Int by
        intPref(FtueKey.CATEGORY_PREFERENCE_TAB_FTUE_STATE, FtueState.DONT_DISPLAY_FTUE.value)

    /**
     * Visit flags read false until written.
     */
    var hasVisitedGamesSection: Boolean by booleanPref(FtueKey.HAS_VISITED_GAMES_SECTION, false)

    var hasVisitedGamesSectionFromSettings: Boolean by
        booleanPref(FtueKey.HAS_VISITED_GAMES_SECTION_FROM_SETTINGS, false)

    var hasVisitedVideoSection: Boolean by booleanPref(FtueKey.HAS_VISITED_VIDEO_SECTION, false)

    /** The video feed's scroll hint is still to be shown (true until the user scrolls past the first video). */
    var videoFeedSetting: Boolean by booleanPref(FtueKey.VIDEO_FEED_SCROLL_FTUE, true)

    /**
     * Both counters read 0 until a value is written.
     */
    var ftueStatus: Int by intPref(FtueKey.FTUE_STATUS, 0)

    var currentStep: Int by intPref(FtueKey.CURRENT_STEP, 0)

    /** Whether the e-paper screen's first hint (the city balloon) was seen. */
    var epaperScreenSeen: Boolean by booleanPref(FtueKey.EPAPER_SCREEN, false)

    /** Whether the e-paper screen's hints are done (the change-date hint too). */
    var ftueCompleted: Boolean by booleanPref(FtueKey.EPAPER_FTUE_COMPLETED, false)

    /**
     * Returns the same value as the property of that name.
     */
    fun bookmarkProfileFtueState(): Int = bookmarkProfileFtueState

    fun categoryPreferenceTabFtueState(): Int = categoryPreferenceTabFtueState

    /** Stops the listener registered with observeChanges. */
    fun removeObserver(listener: SharedPrefListener) = removeListener(listener)
}
