/*
 * Preference keys stored under lower-case names, such as "rewards_banner_fetch_work_time_ms".
 */
package rewards2

import app.prefs.listeners.KeyedPreference

/** Keys of RewardPreferences. */
enum class RewardPrefKey : KeyedPreference {
    QR_INFO_TITLE,
    REWARDS_BANNER_FETCH_WORK_TIME_MS,
    ;

    override fun getKey(): String = name.lowercase()
}
