package app.analytics4

import android.util.Log
import app.tracking.TrackingManager
import Ej.b_2

suspend fun MigrationCoordinator.migrateMixpanel(provider: MixpanelConfig) {
    // Zero means this install has not yet recorded whether it upgraded from the old variant.
    val isFirstSessionOnNewAppVersion =
        onBoardLocalDataSource.preferences.get().userUpgradedFromOldVariant == 0
    if (isFirstSessionOnNewAppVersion) {
        val isNewVariant = migrationRepository.d.isNewVariant()
        if (isNewVariant) {
            onBoardLocalDataSource.preferences.get().newVariantInstallTime = System.currentTimeMillis()
        }
        // Recorded as 1 for the old variant and 2 for the new one, so this block runs once.
        onBoardLocalDataSource.preferences.get().userUpgradedFromOldVariant = if (!isNewVariant) 1 else 2
    }
    migrationRepository.o()
    migrateFirstLaunch(false)
    migrateLoginData()

    val migratedPrefs = migrationRepository.c_2.provider.get()
    val isMixpanelUserdataMigrationChecked = migratedPrefs.mixpanelUserdataMigrationChecked
    if (b_2.c.isNotEmpty()) {
        b_2.a.c(
            Log.VERBOSE,
            null,
            "mixPanelDataMigration isFirstSessionOnNewAppVersion " +
                "$isFirstSessionOnNewAppVersion " +
                "isMixpanelUserdataMigrationChecked $isMixpanelUserdataMigrationChecked",
        )
    }
    // Set by the data migration and overwritten by each tracking call that runs below
    var isLocationTracked = false
    // Data migration runs only for upgraded users not yet checked; otherwise the check is simply
    // marked done.
    if (isFirstSessionOnNewAppVersion.not() && !isMixpanelUserdataMigrationChecked) {
        if (b_2.c.isNotEmpty()) {
            b_2.a.c(Log.VERBOSE, null, "mixPanelDataMigration initiated")
        }
        migrateMixpanelData("BE")
        isLocationTracked = true
    } else {
        migratedPrefs.mixpanelUserdataMigrationChecked = true
    }
    if (!migratedPrefs.mixpanelLocationMigrated) {
        // Each later tracking step replaces the flag, so the flush depends on the last step that
        // ran.
        isLocationTracked = trackProfileLocations(defaultTrackOptions)
        migratedPrefs.mixpanelLocationMigrated = true
    }

    if (!migratedPrefs.userBucketPropertySet) {
        isLocationTracked = trackUserBucket(defaultTrackOptions)
        migratedPrefs.userBucketPropertySet = true
    }
    runMigration()
    migrateUserIdentity()

    // Flushes only when something was tracked above.
    if (isLocationTracked) {
        TrackingManager.instance.tracker.flush()
    }
}
