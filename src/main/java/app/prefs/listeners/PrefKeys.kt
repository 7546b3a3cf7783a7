/*
 * Defines the key names for three preference stores as enums. Each constant is stored under its
 * name in lowercase, so EMAIL_ID is stored under email_id.
 */
package app.prefs.listeners

/** Keys of UserAccountPrefs (default preferences file). */
enum class UserAccountKey : KeyedPreference {
    EMAIL_ID,
    USER_NAME,
    LATEST_TIME_UPDATE_CANCELLED,
    DEVICE_APPLOG_SUBMITTED_TIME,
    CONTACT_PERMISSION_CUSTOM_DIALOG_VISIBLE_COUNT,
    ONE_TIME_GENERIC_CARD_ITEMS,
    APP_OPEN_BOTTOMSHEET_LAST_REFRESH_TIME,
    LAST_USER_PREF_SYNC_TIME_IN_MS,
    HTTP_1_1_FALLBACK_TIME,
    HTTP_1_1_RESET_THRESHOLD_IN_HOURS,
    USER_PREF_CITY_ORDER_REVISION_VERSION,
    ACQ_CAMPAIGN_NAME,
    SUBSCRIPTION_AD_CAMPAIGN;

    /**
     * The key comes from the name, so renaming a constant moves it to a new key, and values stored
     * earlier are no longer read.
     */
    override fun getKey(): String = name.lowercase()
}

/** Keys of AuthTokenPrefs (encrypted preferences file). */
enum class AuthTokenKey : KeyedPreference {
    AUTH_TOKEN,
    REFRESH_TOKEN,
    UID,
    USER_PROFILE_ID;

    override fun getKey(): String = name.lowercase()
}

/** Keys of ConfigPrefs (user config preferences file). */
enum class ConfigKey : KeyedPreference {
    CONFIG_DATA,
    TWEAK_DATA,
    HEADER_DATA,
    FLAGS_DATA,
    EXTENDED_OPEN_CONFIG_DATA;

    override fun getKey(): String = name.lowercase()
}
