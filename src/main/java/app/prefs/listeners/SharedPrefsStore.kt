/*
 * Base for typed preference stores. A subclass names one SharedPrefFiles entry, and its properties
 * delegate to PreferenceDelegate objects built by the factory methods here. Each delegate carries
 * this store, the key's string, a default and a PrefType tag. Listener adds and removals run as
 * coroutines launched on the store's own scope.
 */
package app.prefs.listeners

import android.content.Context
import android.content.SharedPreferences
import app.core.SingleThreadScope
import app.lifecycle.PreferenceChangeListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class SharedPrefsStore(context: Context, @JvmField val sharedPrefFiles: SharedPrefFiles) {
    @JvmField
    internal val scope = SingleThreadScope()

    /**
     * The file is opened in private mode on first access, so constructing a store does not open
     * it.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(sharedPrefFiles.fileName, Context.MODE_PRIVATE)
    }

    @JvmField
    val listeners = ArrayList<SharedPrefListener>()
    @JvmField
    val changeListener = PreferenceChangeListener(this, 1)

    /**
     * Factories only build delegates and never touch the file; they differ only in the default's
     * type and the PrefType tag they pass along.
     */
    fun intPref(prefKey: KeyedPreference, defaultValue: Int): PreferenceDelegate<Int> {
        return PreferenceDelegate(this, prefKey.key, defaultValue, PrefType.Int)
    }

    fun longPref(prefKey: KeyedPreference, defaultValue: Long): PreferenceDelegate<Long> {
        return PreferenceDelegate(this, prefKey.key, defaultValue, PrefType.Long)
    }

    fun booleanPref(prefKey: KeyedPreference, defaultValue: Boolean): PreferenceDelegate<Boolean> {
        return PreferenceDelegate(this, prefKey.key, defaultValue, PrefType.Boolean)
    }

    fun stringPref(prefKey: KeyedPreference, defaultValue: String?): PreferenceDelegate<String?> {
        return PreferenceDelegate(this, prefKey.key, defaultValue, PrefType.String)
    }

    /** A string preference that reads null when unset. */
    fun stringPref(prefKey: KeyedPreference): PreferenceDelegate<String?> = stringPref(prefKey, null)

    /** A boolean preference that reads false when unset. */
    fun booleanPref(prefKey: KeyedPreference): PreferenceDelegate<Boolean> = booleanPref(prefKey, false)

    /**
     * The default may be null or a set; UserAccountPrefs passes an empty set.
     */
    fun stringSetPref(prefKey: KeyedPreference, defaultValue: Set<String>?): PreferenceDelegate<Set<String>?> {
        return PreferenceDelegate(this, prefKey.key, defaultValue, PrefType.StringSet)
    }

    fun getSharedPreferences(): SharedPreferences {
        return preferences
    }

    fun observeChanges(listener: SharedPrefListener) {
        // The add is carried out by AddListenerAction in a coroutine launched on scope, rather
        // than by changing listeners directly in this call.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = AddListenerAction(this, listener, null) as suspend CoroutineScope.() -> Unit)
    }

    /**
     * Removes the listener; the shared change listener is unregistered once no listener is left.
     */
    fun removeListener(sharedPrefsListener: SharedPrefListener) {
        // Like observeChanges, the removal runs inside a coroutine launched on the same scope.
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = RemoveListenerAction(this, sharedPrefsListener, null) as suspend CoroutineScope.() -> Unit)
    }
}
