/*
 * Each constant carries its stored key explicitly, so renaming a constant leaves the saved
 * preference key unchanged.
 */
package app.login3

import app.prefs.listeners.KeyedPreference

/**
 * Keys of the login preferences; logged_in and user_data are the keys the login listeners react
 * to.
 */
enum class DeliveryListener(private val prefKey: String) : KeyedPreference {
    LOGGED_IN("logged_in"),
    MSISDN("msisdn"),
    USER_DATA("user_data"),
    LOCAL_UUID("local_uuid"),
    COUNTRY_ICON_BASE_URL("country_icon_base_url"),
    COUNTRY_CODE_VERSION("country_code_version");

    override fun getKey(): String = prefKey
}
