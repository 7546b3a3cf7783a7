package app.prefs.listeners

import android.content.Context
import android.content.SharedPreferences
import app.core.SingleThreadScope
import app.lifecycle.PreferenceChangeListener
import com.google.android.gms.internal.ads.Ed_2
import kotlinx.coroutines.launch

/**
 * Each subclass binds to one SharedPrefFiles target and declares its preferences as delegated
 * properties.
 */
abstract class SharedPrefsStore(context: Context, val sharedPrefFiles: SharedPrefFiles) {
    /**
     * Listener add and remove both launch on this one single-thread scope, so changes to the
     * listener list run in order and never overlap.
     */
    private val scope = SingleThreadScope()

    /**
     * Lazy so the preferences file is opened on first access rather than during subclass
     * construction.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        SharedPreferencesFactory(context, this).getSharedPreferences()
    }

    private val listeners = mutableListOf<SharedPrefListener>()
    /**
     * One shared change listener is registered with the preferences on behalf of every preference
     * listener in the list.
     */
    private val changeListener = PreferenceChangeListener(this)

    fun intPref(prefKey: KeyedPreference, defaultValue: Int): Ed_2 {
        return Ed_2(this, prefKey.key, defaultValue, PrefType.Int)
    }

    fun longPref(prefKey: KeyedPreference, defaultValue: Long): Ed_2 {
        return Ed_2(this, prefKey.key, defaultValue, PrefType.Long)
    }

    fun booleanPref(prefKey: KeyedPreference, defaultValue: Boolean): Ed_2 {
        return Ed_2(this, prefKey.key, defaultValue, PrefType.Boolean)
    }

    fun stringPref(prefKey: KeyedPreference, defaultValue: String?): Ed_2 {
        return Ed_2(this, prefKey.key, defaultValue, PrefType.String)
    }

    fun stringSetPref(prefKey: KeyedPreference, defaultValue: Set<String>?): Ed_2 {
        return Ed_2(this, prefKey.key, defaultValue, PrefType.StringSet)
    }

    fun getSharedPreferences(): SharedPreferences {
        return sharedPreferences
    }

    /**
     * Returns at once; the listener is only added once the launched action runs on the scope.
     */
    fun observeChanges(listener: SharedPrefListener) {
        val sharedPrefsListener = listener
        val action = { 
            listeners.add(sharedPrefsListener)

            if (sharedPrefsListener.isPreferenceListener()) {
                sharedPreferences.registerOnSharedPreferenceChangeListener(changeListener)
            }
        }
        scope.launch { action() }
    }

    /**
     * Despite the name, this removes the listener and unregisters the shared change listener when
     * the listener is a preference listener.
     */
    fun registerListener(sharedPrefsListener: SharedPrefListener) {
    val action = {
            listeners.remove(sharedPrefsListener)
            if (sharedPrefsListener.isPreferenceListener()) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(changeListener)
            }
        }
        scope.launch { action() }
    }
}
