/*
 * Stores subscription flags in the subscription shared-preferences file. Its one flag records
 * whether the intro screen was shown, and it defaults to false.
 */
package app.subscription

import android.app.Application
import app.prefs.listeners.KeyedPreference
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

class SubscriptionPrefs(application: Application): SharedPrefsStore(application,
    SharedPrefFiles.SUBSCRIPTION_PREF) {
    var subscriptionIntroScreenDisplayed by booleanPref(
        SubscriptionPrefKey.SUBSCRIPTION_INTRO_SCREEN_DISPLAYED,
        false
    )
}

/** Keys of SubscriptionPrefs; the key is the lower-case name. */
enum class SubscriptionPrefKey : KeyedPreference {
    /**
     * Stored under the key subscription_intro_screen_displayed.
     */
    SUBSCRIPTION_INTRO_SCREEN_DISPLAYED;

    override fun getKey(): String = name.lowercase()
}
