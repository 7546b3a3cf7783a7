/*
 * Typed accessors over the on-boarding SharedPreferences file: each property is a SharedPrefsStore
 * delegate bound to one OnboardingPrefKey, with the second argument as its default, so reads and
 * writes go straight to that file.
 */
package app.network

import android.app.Application
import app.network.OnboardingPrefKey.*
import app.prefs.listeners.SharedPrefFiles
import app.prefs.listeners.SharedPrefsStore

class OnboardingPreferences(application: Application) : SharedPrefsStore(application, SharedPrefFiles.ON_BOARDING) {
    /**
     * Kept as an Int rather than a Boolean, with 0 when unset.
     */
    var isUserUpgradedFromOldVariant by intPref(USER_UPGRADED_FROM_OLD_VARIANT, 0)

    /** The same preference under the name its readers use. */
    var userUpgradedFromOldVariant: Int
        /**
         * Both accessors get the JVM name without the is prefix, so Java callers see a getter and
         * a setter named userUpgradedFromOldVariant for the same stored value.
         */
        @JvmName("userUpgradedFromOldVariant") get() = isUserUpgradedFromOldVariant
        @JvmName("userUpgradedFromOldVariant") set(value) { isUserUpgradedFromOldVariant = value }

    /**
     * Read-only here, and reads 0 when unset.
     */
    val newVariantInstallTime by longPref(NEW_VARIANT_INSTALL_TIME, 0L)

    var isTokenRegisteredOnServer by booleanPref(IS_TOKEN_REGISTERED, false)

    var isBranchFirstLaunchDone by booleanPref(BRANCH_FIRST_LAUNCH_DONE, false)

    var branchReferralParam by stringPref(BRANCH_REFERRAL_PARAM_V1, null)

    var branchReferralLink by stringPref(BRANCH_REFERRAL_LINK_V1, null)

    var branchReferralLinkGotFromServer by booleanPref(BRANCH_REFERRAL_LINK_GOT_FROM_SERVER, false)

    var isBranchReferralBottomSheetShown by booleanPref(IS_BRANCH_REFERRAL_BOTTOM_SHEET_SHOWN, false)

    var referralInstallViaValidLinkFlag by stringPref(REFERRAL_INSTALL_VIA_VALID_LINK, null)

    var isFirstLaunchDone by booleanPref(FIRST_LAUNCH_DONE, false)

    var isFcmTokenReupdatedToClevertap by booleanPref(FCM_TOKEN_REUPDATE_TO_CLEVERTAP, false)

    var isDeviceIdTracked by booleanPref(IS_DEVICE_ID_TRACKED, false)

    var isPreInstallAttributeSet by booleanPref(IS_PRE_INSTALL_ATTRIBUTE_SET, false)

    /**
     * Defaults to true, as userUpgradedForLocation does, while the other booleans default to
     * false.
     */
    var isFirstLaunchDeferred by booleanPref(IS_FIRST_LAUNCH_DEFERRED, true)

    var sessionCount by longPref(SESSION_COUNT, 0)

    /**
     * OnboardingRepository.resetUserUpgradeStatusForLocation sets this to false.
     */
    var userUpgradedForLocation by booleanPref(USER_UPGRADED_FOR_LOCATION, true)

    var onBoardingDone by booleanPref(ON_BOARDING_DONE_V2, false)

    /**
     * Holds CountryData as JSON, decoded with OnboardingRepository.json, and is null when none is
     * stored.
     */
    var countryData by stringPref(COUNTRY_DATA, null)

    /**
     * An Int state rather than a Boolean, with 0 when unset.
     */
    var isGdprConsentState by intPref(IS_GDPR_CONSENT_DONE, 0)

    var isNotificationPermissionShown by booleanPref(IS_NOTIFICATION_PERMISSION_SHOWN, false)

    var isDevModeEnabled by booleanPref(IS_DEV_MODE_ENABLED, false)
}
