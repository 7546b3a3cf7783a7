/*
 * Names the onboarding preference keys, which cover first-launch and onboarding flags, referral
 * values, token and consent state and a session count. getKey lower-cases each constant's name, so
 * SESSION_COUNT becomes "session_count".
 */
package app.network

import app.prefs.listeners.KeyedPreference

/** Keys of OnboardingPreferences; the key is the lower-case name ("on_boarding_done_v2", "country_data"). */
enum class OnboardingPrefKey : KeyedPreference {
    USER_UPGRADED_FROM_OLD_VARIANT,
    NEW_VARIANT_INSTALL_TIME,
    IS_TOKEN_REGISTERED,
    BRANCH_FIRST_LAUNCH_DONE,
    BRANCH_REFERRAL_PARAM_V1,
    BRANCH_REFERRAL_LINK_V1,
    BRANCH_REFERRAL_LINK_GOT_FROM_SERVER,
    IS_BRANCH_REFERRAL_BOTTOM_SHEET_SHOWN,
    REFERRAL_INSTALL_VIA_VALID_LINK,
    FIRST_LAUNCH_DONE,
    FCM_TOKEN_REUPDATE_TO_CLEVERTAP,
    IS_DEVICE_ID_TRACKED,
    IS_PRE_INSTALL_ATTRIBUTE_SET,
    IS_FIRST_LAUNCH_DEFERRED,
    SESSION_COUNT,
    USER_UPGRADED_FOR_LOCATION,
    ON_BOARDING_DONE_V2,
    COUNTRY_DATA,
    IS_GDPR_CONSENT_DONE,
    IS_NOTIFICATION_PERMISSION_SHOWN,
    IS_DEV_MODE_ENABLED;

    /**
     * The key string comes from the constant's name alone, so renaming a constant changes the key
     * it stands for.
     */
    override fun getKey(): String = name.lowercase()
}
