package app.pelnovio

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles as ShowBanner

class MiraRixPrefs(application: Application) : SharedPrefsStore(application, ShowBanner.VIDEO_OFFERING) {

    /**
     * Starts as an empty set, and the payload string below starts as null until written.
     */
    val miraRixIdExistSet by stringSetPref(MiraRixKey.VIDEO_OFFERING_ID_SET, emptySet())
    val miraRixData by stringPref(MiraRixKey.VIDEO_OFFERING_DATA, null)
    /**
     * Session count and shown time start at zero when never stored.
     */
    val miraRixSessionCount by intPref(MiraRixKey.VIDEO_OFFERING_SESSION_COUNT, 0)
    val miraRixShownTime by longPref(MiraRixKey.VIDEO_OFFERING_SHOWN_TIME, 0L)

}
