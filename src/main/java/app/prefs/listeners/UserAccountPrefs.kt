/*
 * Holds account details, timestamps and a counter in the SharedPrefFiles.DEFAULT file. Most
 * properties are read-only here. The one-time card set, bottom-sheet refresh time, HTTP/1.1 reset
 * threshold, city order revision and subscription campaign can be written.
 */
package app.prefs.listeners

import android.app.Application

class UserAccountPrefs(application: Application) : SharedPrefsStore(application, SharedPrefFiles.DEFAULT) {
    val emailAccount: String? by stringPref(UserAccountKey.EMAIL_ID, null)
    val userName: String? by stringPref(UserAccountKey.USER_NAME, null)
    val latestTimeUpdateCancelled: Long by longPref(UserAccountKey.LATEST_TIME_UPDATE_CANCELLED, 0L)
    val deviceAppLogSubmittedTime: Long by longPref(UserAccountKey.DEVICE_APPLOG_SUBMITTED_TIME, 0L)
    /**
     * Counter with a default of 0 when no value is stored.
     */
    val contactPermissionCustomDialogVisibleCount: Int by intPref(UserAccountKey.CONTACT_PERMISSION_CUSTOM_DIALOG_VISIBLE_COUNT, 0)
    /**
     * The default passed is an empty set rather than null.
     */
    var genericCardsItemsForOneTimeOnly: Set<String>? by stringSetPref(UserAccountKey.ONE_TIME_GENERIC_CARD_ITEMS, emptySet<String>())

    var lastRefreshTimeForAppOpenBottomSheet: Long by longPref(UserAccountKey.APP_OPEN_BOTTOMSHEET_LAST_REFRESH_TIME, 0L)
    val lastUserPrefSyncTimeInMS: Long by longPref(UserAccountKey.LAST_USER_PREF_SYNC_TIME_IN_MS, 0L)

    val appliedHttp11AsFallbackTime: Long by longPref(UserAccountKey.HTTP_1_1_FALLBACK_TIME, 0L)
    /**
     * The default is 168 hours, which is seven days.
     */
    var http11ResetThresholdInHours: Long by longPref(UserAccountKey.HTTP_1_1_RESET_THRESHOLD_IN_HOURS, 168L)

    var userPrefCityOrderRevisionVersion: Long by longPref(UserAccountKey.USER_PREF_CITY_ORDER_REVISION_VERSION, 0L)

    val acqCompaignName: String? by stringPref(UserAccountKey.ACQ_CAMPAIGN_NAME, null)

    /** The subscription ad campaign of the install (kept once stored). */
    var subscriptionAdCampaign: String? by stringPref(UserAccountKey.SUBSCRIPTION_AD_CAMPAIGN, null)
}
