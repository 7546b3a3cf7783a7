/*
 * Names the preference entries that hold first-time-tip progress; the string, not the constant
 * name, is what the store uses.
 */
package ftue

import app.prefs.listeners.KeyedPreference

/** Keys of the first-time-tip preferences. */
enum class FtueKey(private val prefKey: String) : KeyedPreference {
    BOOKMARK_PROFILE_FTUE("bookmark_profile_ftue"),
    CATEGORY_PREFERENCE_PROFILE_FTUE_STATE("category_preference_profile_ftue_state"),
    CATEGORY_PREFERENCE_TAB_FTUE_STATE("category_preference_tab_ftue_state"),
    HAS_VISITED_GAMES_SECTION("has_visited_bhaskar_games_section"),
    HAS_VISITED_GAMES_SECTION_FROM_SETTINGS("has_visited_bhaskar_games_section_from_settings"),
    HAS_VISITED_VIDEO_SECTION("has_visited_video_section"),
    // name chosen: no file names the video feed scroll hint's key
    VIDEO_FEED_SCROLL_FTUE("video_feed_scroll_ftue"),
    FTUE_STATUS("ftue_status"),
    CURRENT_STEP("ftue_current_step"),
    EPAPER_SCREEN("epaper_screen_seen"),
    EPAPER_FTUE_COMPLETED("epaper_ftue_completed"),
    ;

    /**
     * Changing a string here makes the store read a fresh entry, so the value saved under the old
     * string is no longer seen.
     */
    override fun getKey(): String = prefKey
}
