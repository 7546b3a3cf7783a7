/*
 * Opens the private tracking_preferences file from the held context and wraps a given
 * SharedPreferences in a DataStore.
 */
package app.injection

import android.content.Context
import android.content.SharedPreferences
import app.preferences.DataStore

/** Provides the tracking preferences from the application context. */
class ContextHolder(private val context: Context) {

    /**
     * MODE_PRIVATE limits the file to this app.
     */
    fun providePreferencesDatastore(): SharedPreferences =
        context.getSharedPreferences("tracking_preferences", Context.MODE_PRIVATE)

    fun provideTrackingSharedPreferences(sharedPreferences: SharedPreferences): DataStore =
        DataStore(sharedPreferences)
}
