/*
 * Groups the sources a migration reads: saved cities through the city DAO, the migration and
 * onboarding flags, and the install-tracking and device-id preferences. All the preferences are
 * held as dagger.Lazy, so each is built on its first get. UserBucketInfoUtils maps a user id to a
 * bucket from 0 to 99.
 */
package app.analytics4

import app.city.data.CityDataDao
import app.migration.InstallTrackingPrefs
import app.migration.MigratedPrefs
import app.network.OnboardingPreferences

/**
 * What the analytics migration reads and marks (MigrationCoordinator): the saved cities, the
 * migration flags and the install data kept by the earlier app. (The R8-merged Oe_2 held this
 * role; written from MigrationCoordinator's calls.)
 */
class MigrationRepository(
    val citySource: MigrationCitySource,
    val prefsSource: MigrationPrefsSource,
    val installSource: InstallPrefsSource,
)

/** The user's saved cities. */
class MigrationCitySource(val cityDao: CityDataDao)

/** The migration flags (one per step that has run), next to the onboarding preferences. */
class MigrationPrefsSource(
    val prefs: dagger.Lazy<MigratedPrefs>,
    val onboardingPrefs: dagger.Lazy<OnboardingPreferences>,
)

/** The install data of the earlier app: its db id and first install date. */
class InstallPrefsSource(
    val prefs: dagger.Lazy<InstallTrackingPrefs>,
    val deviceIdPrefs: dagger.Lazy<app.migration.DeviceIdMigrationPrefs>,
)

/**
 * The bucket (0 to 99) a user falls in by db id: the id's last two digits, or for an id that is
 * not a number its hash modulo 100. (Written from its one caller; the R8-merged
 * UserBucketInfoUtils(12) it stands for is absent.)
 */
class UserBucketInfoUtils {
    /**
     * Example: "12345" parses to 12345, giving bucket 45, and "-7" gives 93, because Long.mod,
     * unlike %, keeps the result non-negative. A negative hashCode therefore still lands in 0..99.
     */
    fun getDbIdBucket(userId: String): Int =
        (userId.toLongOrNull() ?: userId.hashCode().toLong()).mod(100L).toInt()
}
