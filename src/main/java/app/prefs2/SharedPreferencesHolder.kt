/*
 * Wraps one UserAccountPrefs instance, exposed as appDefaultSharedPreferences.
 */
package app.prefs2

import app.prefs.listeners.UserAccountPrefs

class SharedPreferencesHolder(val appDefaultSharedPreferences: UserAccountPrefs)
