/*
 * Persists autostart-dialog bookkeeping in the CONTENT_FEEDBACK shared-preferences file through
 * delegated properties: a display count and a millisecond timestamp, both reading as zero when
 * unset.
 */
package notification.settings

import android.content.Context
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

class AutoStartSettingsPref(context: Context) :
    SharedPrefsStore(context, SharedPrefFiles.CONTENT_FEEDBACK) {

    var autoStartDialogDisplayCount by intPref(
        AutoStartPrefKey.AUTOSTART_DIALOG_DISPLAY_COUNT,
        0,
    )

    var autoStartDialogDisplayTimeInMillis by longPref(
        AutoStartPrefKey.AUTOSTART_DIALOG_DISPLAY_TIME_IN_MILLIS,
        0L,
    )
}
