/*
 * Preference keys stored as lower-case names; AUTOSTART_DIALOG_DISPLAY_COUNT is stored under
 * "autostart_dialog_display_count".
 */
package notification.settings

import app.prefs.listeners.KeyedPreference

/** Keys of AutoStartSettingsPref (how often the autostart dialog was shown, and when). */
enum class AutoStartPrefKey : KeyedPreference {
    AUTOSTART_DIALOG_DISPLAY_COUNT,
    AUTOSTART_DIALOG_DISPLAY_TIME_IN_MILLIS,
    ;

    override fun getKey(): String = name.lowercase()
}
