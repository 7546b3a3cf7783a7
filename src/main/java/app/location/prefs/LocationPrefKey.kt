/*
 * Preference keys whose stored names are the lowercase enum names.
 */
package app.location.prefs

import app.prefs.listeners.KeyedPreference

/** Keys of LocationPreferences. */
enum class LocationPrefKey : KeyedPreference {
    GPS_ADDRESS,
    CITY_SELECTION_LIMIT,
    IS_SINGLE_LOCATION_EXPERIMENT,
    ;

    /**
     * For example, GPS_ADDRESS is stored as gps_address.
     */
    override fun getKey(): String = name.lowercase()
}
