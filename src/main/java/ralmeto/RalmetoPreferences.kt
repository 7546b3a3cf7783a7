/*
 * Keeps one page-head string in the RALMETO_PREF preferences file.
 */
package ralmeto

import android.content.Context
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class RalmetoPreferences(context: Context) :
    SharedPrefsStore(context, SharedPrefFiles.RALMETO_PREF) {

    /**
     * Reads and writes go through stringPref under RALMETO_PAGE_HEAD, with null as its second
     * argument.
     */
    var ralmetoPageHead by stringPref(RalmetoPrefKey.RALMETO_PAGE_HEAD, null)
}
