/*
 * Exposes three values of the location preferences file as properties delegated to
 * SharedPrefsStore's stringPref and intPref helpers.
 */
package app.location.prefs

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class LocationPreferences(
    application: Application,
) : SharedPrefsStore(
        application,
        sharedPrefFiles = SharedPrefFiles.LOCATION_PREF,
    ) {
    var gpsLocation: String? by stringPref(LocationPrefKey.GPS_ADDRESS, null)

    var citySelectionLimit: Int by intPref(LocationPrefKey.CITY_SELECTION_LIMIT, 10)
    /**
     * Declared val, so this class offers no setter for it.
     */
    val isSingleLocationExperiment: String? by stringPref(
        LocationPrefKey.IS_SINGLE_LOCATION_EXPERIMENT,
        null,
    )
}
