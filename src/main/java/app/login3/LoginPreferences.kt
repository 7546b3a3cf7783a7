/*
 * Exposes login state as delegated properties backed by the login preference file, keyed by
 * DeliveryListener constants. Each read or write goes through the SharedPrefsStore delegates.
 */
package app.login3

import android.app.Application
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

/**
 * Login state kept in the store named by SharedPrefFiles.LOGIN_PREF.
 */
class LoginPreferences(context : Application) : SharedPrefsStore(context, SharedPrefFiles.LOGIN_PREF) {

    var isLoggedIn by this.booleanPref(DeliveryListener.LOGGED_IN , false)

    var msisdn: String? by this.stringPref(DeliveryListener.MSISDN, null)

    var userData by this.stringPref(DeliveryListener.USER_DATA, null)

    var localUuid by this.stringPref(DeliveryListener.LOCAL_UUID, null)

    var countryIconBaseUrl by this.stringPref(DeliveryListener.COUNTRY_ICON_BASE_URL, null)

    /**
     * Reads as -1 until a version has been stored.
     */
    var countryCodeVersion by this.intPref(DeliveryListener.COUNTRY_CODE_VERSION, -1)
}
