/*
 * Three enums name preference keys for device-id migration, install tracking and migration flags.
 * Each getKey lower-cases the constant's name, so KEY_DEVICE_ID becomes "key_device_id" and DB_ID
 * becomes "db_id".
 */
package app.migration

import app.prefs.listeners.KeyedPreference

/** Keys of DeviceIdMigrationPrefs; the key is the lower-case name. */
enum class DeviceIdPrefKey : KeyedPreference {
    KEY_DEVICE_ID;

    override fun getKey(): String = name.lowercase()
}

/** Keys of InstallTrackingPrefs. */
enum class InstallTrackingKey : KeyedPreference {
    DB_ID,
    FIRST_INSTALL_TIME;

    override fun getKey(): String = name.lowercase()
}

/** Keys of MigratedPrefs. */
enum class MigratedPrefKey : KeyedPreference {
    NOTIFICATION_MIGRATED,
    DB_ID_DATE_MIGRATED,
    CITY_MIGRATED,
    MIXPANEL_USERDATA_MIGRATION_CHECKED,
    MIXPANEL_LOCATION_MIGRATED,
    PHONE_NAME_ANALYTICS_UPDATED,
    IS_USER_BUCKET_PROPERTY_SET,
    IS_CLEVER_TAP_MIGRATED,
    IS_MIXPANEL_DBID_UPDATED;

    /**
     * The key string comes from the constant's name alone, so renaming a constant changes the key
     * it stands for.
     */
    override fun getKey(): String = name.lowercase()
}
