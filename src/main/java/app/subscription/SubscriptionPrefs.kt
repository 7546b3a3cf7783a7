package app.subscription

import android.app.Application
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles as ShowBanner

class SubscriptionPrefs(application: Application): SharedPrefsStore(application,
    ShowBanner.SUBSCRIPTION_PREF) {
    /**
     * Defaults to false until the intro screen is marked as displayed.
     */
    var subscriptionIntroScreenDisplayed by booleanPref(
        FeedLoadResult.SUBSCRIPTION_INTRO_SCREEN_DISPLAYED,
        false
    )
}
