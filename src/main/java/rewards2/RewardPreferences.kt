package rewards2

import android.app.Application
import app.prefs.listeners.SharedPrefFiles.REWARD_PREF
import app.prefs.listeners.SharedPrefsStore
import rewards2.RewardPrefKey.QR_INFO_TITLE
import rewards2.RewardPrefKey.REWARDS_BANNER_FETCH_WORK_TIME_MS

class RewardPreferences(
    application: Application,
) : SharedPrefsStore(application, REWARD_PREF) {
    /**
     * Defaults to null when the key has never been stored; the QR info sync stores the page title.
     */
    var qrInfoTitle by stringPref(QR_INFO_TITLE, null)
    /**
     * Defaults to 0 when the key has never been stored.
     */
    var rewardsBannerFetchTimeInMs by longPref(REWARDS_BANNER_FETCH_WORK_TIME_MS, 0)
}
