/*
 * Gives the app's screens two entry points: one starts ads and one shows the privacy options form.
 * Each call only writes a verbose line under the ADS tag, naming the calling activity.
 */
package adsmanager

import android.app.Activity
import timber.log.Timber
import javax.inject.Inject

/**
 * Starts the ads for the app's screens. The ads SDK cannot run here (its API is a stand-in under
 * stubs/libs that loads no ads), so starting them is only logged.
 */
class AdsManager @Inject constructor() {
    /**
     * Keeps no state, so every call from any activity only adds another log line.
     */
    fun init(activity: Activity) {
        Timber.tag("ADS").v("ADS: init from ${activity.javaClass.simpleName}")
    }

    /** The consent SDK's privacy options form (the profile's privacy choices row); like init, only logged here. */
    fun showPrivacyOptionsForm(activity: Activity) {
        Timber.tag("ADS").v("ADS: privacy options form from ${activity.javaClass.simpleName}")
    }
}
