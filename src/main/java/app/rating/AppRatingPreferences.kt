/*
 * Stores app-rating state in the APP_RATING shared-preferences file, reading and writing two
 * values through delegates keyed by AppRatingKey.
 */
package app.rating

import android.app.Application
import app.prefs.listeners.KeyedPreference
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class AppRatingPreferences(application: Application) :
  SharedPrefsStore(application, SharedPrefFiles.APP_RATING) {
  /**
   * Null until a value has been stored.
   */
  var appRatingData by stringPref(AppRatingKey.APP_RATING_DATA, null)
  /**
   * Reads as 0L when nothing has been stored yet.
   */
  var appRatingShownTime by longPref(AppRatingKey.APP_RATING_SHOWN_TIME, 0L)
}

/** Keys of AppRatingPreferences; the key is the lower-case name. */
enum class AppRatingKey : KeyedPreference {
    APP_RATING_DATA,
    APP_RATING_SHOWN_TIME;

    override fun getKey(): String = name.lowercase()
}
