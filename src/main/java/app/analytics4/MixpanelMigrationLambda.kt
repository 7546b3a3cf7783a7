/*
 * Extension on MigrationCoordinator that runs post-upgrade migration steps in a fixed order. It
 * first records the upgrade variant, then runs the first-launch and login migrations, then the
 * analytics steps. Each analytics step is guarded by a persisted flag in migratedPrefs, so it runs
 * once. The tracker is flushed only when the last tracking step that ran reports true.
 */
package app.analytics4

import android.util.Log
import app.tracking.TrackingManager
import timber.log.Timber

suspend fun MigrationCoordinator.migrateMixpanel(provider: MixpanelConfig) {
    val isFirstSessionOnNewAppVersion =
        onBoardLocalDataSource.preferences.get().userUpgradedFromOldVariant == 0
    if (isFirstSessionOnNewAppVersion) {
        val isNewVariant = migrationRepository.d.isNewVariant()
        if (isNewVariant) {
            // The install time is recorded only for the new variant, before the variant flag is
            // written.
            onBoardLocalDataSource.preferences.get().newVariantInstallTime = System.currentTimeMillis()
        }
        onBoardLocalDataSource.preferences.get().userUpgradedFromOldVariant = if (!isNewVariant) 1 else 2
    }
    migrationRepository.o()
    migrateFirstLaunch(false)
    migrateLoginData()

    val migratedPrefs = migrationRepository.c_2.provider.get()
    val isMixpanelUserdataMigrationChecked = migratedPrefs.mixpanelUserdataMigrationChecked
    if (Timber.treeCount > 0) {
        Timber.log(
            Log.VERBOSE,
            null as Throwable?,
            "mixPanelDataMigration isFirstSessionOnNewAppVersion " +
                "$isFirstSessionOnNewAppVersion " +
                "isMixpanelUserdataMigrationChecked $isMixpanelUserdataMigrationChecked",
        )
    }
    // Set by the data migration and overwritten by each tracking call that runs below
    var isLocationTracked = false
    // Data migration runs only in the first session on the new app version, while not yet
    // checked; otherwise the check is simply marked done.
    if (isFirstSessionOnNewAppVersion && !isMixpanelUserdataMigrationChecked) {
        if (Timber.treeCount > 0) {
            Timber.log(Log.VERBOSE, null as Throwable?, "mixPanelDataMigration initiated")
        }
        migrateMixpanelData("BE")
        isLocationTracked = true
    } else {
        migratedPrefs.mixpanelUserdataMigrationChecked = true
    }
    // The flag is set right after tracking, so later runs skip this step.
    if (!migratedPrefs.mixpanelLocationMigrated) {
        isLocationTracked = trackProfileLocations(defaultTrackOptions)
        migratedPrefs.mixpanelLocationMigrated = true
    }

    if (!migratedPrefs.userBucketPropertySet) {
        // This overwrites any earlier result, so the last step that ran decides the flush: data
        // migration (true), then bucket returning false, gives no flush.
        isLocationTracked = trackUserBucket(defaultTrackOptions)
        migratedPrefs.userBucketPropertySet = true
    }
    runMigration()
    migrateUserIdentity()

    if (isLocationTracked) {
        TrackingManager.instance.tracker.flush()
    }
}
