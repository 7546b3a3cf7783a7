/*
 * Keeps one boolean per migration or analytics update step in the migrated prefs file. Each
 * property uses its own key, so the flags are set independently, and every flag reads false until
 * something stores true.
 */
package app.migration

import android.content.Context
import app.prefs.listeners.SharedPrefsStore
import app.prefs.listeners.SharedPrefFiles

/**
 * SharedPrefs for migration related properties.
 */

class MigratedPrefs(context: Context) :
    SharedPrefsStore(context, SharedPrefFiles.MIGRATED_PREF) {

    /**
     * The flags below follow the same pattern, and none depends on another's value.
     */
    var isNotificationMigrated by booleanPref(MigratedPrefKey.NOTIFICATION_MIGRATED, false)
    var isSentDbIdAndDate by booleanPref(MigratedPrefKey.DB_ID_DATE_MIGRATED, false)
    var isCityMigrated by booleanPref(MigratedPrefKey.CITY_MIGRATED, false)
    var isMixpanelUserdataMigrationChecked by booleanPref(MigratedPrefKey.MIXPANEL_USERDATA_MIGRATION_CHECKED, false)
    var isMixpanelLocationMigrated by booleanPref(MigratedPrefKey.MIXPANEL_LOCATION_MIGRATED, false)
    var phoneNameAnalyticsUpdated by booleanPref(MigratedPrefKey.PHONE_NAME_ANALYTICS_UPDATED, false)
    var isUserBucketPropertySet by booleanPref(MigratedPrefKey.IS_USER_BUCKET_PROPERTY_SET, false)
    var isCleverTapMigrated by booleanPref(MigratedPrefKey.IS_CLEVER_TAP_MIGRATED, false)
    var isMixpanelDBIdUpdated by booleanPref(MigratedPrefKey.IS_MIXPANEL_DBID_UPDATED, false)
}
