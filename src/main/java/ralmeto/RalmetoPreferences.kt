package ralmeto

import android.content.Context
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles as ShowBanner

class RalmetoPreferences(context: Context) :
    SharedPrefsStore(context, ShowBanner.RALMETO_PREF) {

    /**
     * Defaults to null, so callers must handle an unset head.
     */
    var ralmetoPageHead by stringPref(RalmetoPrefKey.RALMETO_PAGE_HEAD, null)
}
