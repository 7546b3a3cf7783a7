/*
 * Groups the home and account preference stores into one holder.
 */
package home

import app.prefs.listeners.UserAccountPrefs

class PreferencesHolder(
    val homeSharedPreferences: HomeSharedPreferences,
    val appDefaultSharedPreferences: UserAccountPrefs
)
