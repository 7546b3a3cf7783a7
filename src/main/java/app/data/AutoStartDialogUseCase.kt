/*
 * Decides whether to offer the auto-start dialog. When it does, it records the showing and returns
 * a deep-link result, and execute wraps the outcome in AutoStartDialogResult, with null meaning no
 * dialog. The decision is a chain of early exits: a notification received in the background, a
 * failed permission check, a display count already at the remote limit, a wait that has not yet
 * passed, or the transient dialog guard refusing. Showing the dialog writes the incremented count
 * and the current time back to the same preferences that the checks read.
 */
package app.data

import app.di6.AutoStartPermissionHelper
import app.di6.AutostartPermissionCheck
import app.core.dialog.TransientDialogGuard
import app.core.usecase.SuspendUseCase
import app.registry3.DeepLinkResult
import app.notification2.NotificationRepository
import app.subscription.mapper.NotificationAutoStartDataSources
import com.valbeto.libraries.actions.data.NotificationAutoStartDeepLinkData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import util.LoggerHolder.logger

class AutoStartDialogUseCase(
    dispatcher: CoroutineDispatcher,
    private val autoStartPreferences: AutoStartPermissionHelper,
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    private val notificationSettingsConfig: RemoteConfig,
    private val notificationRepository: NotificationRepository
): SuspendUseCase<String, AutoStartDialogResult>(dispatcher) {

    private suspend fun shouldShowAutoStartDialog(fromScreen: String) : DeepLinkResult? {

        logger.d { "AUTOSTART: called method" }

        if(notificationRepository.prefDatasource.notificationReceivedInBackground) {
            logger.d { "AUTOSTART: received in background, not show" }
            return null
        }

        // The permission check runs on the helper's own dispatcher rather than inside the use
        // case's context.
        val autoStartPermissionCheck =
            withContext(autoStartPreferences.dispatcher) {
                AutostartPermissionCheck(autoStartPreferences).invoke()
            }

        if(!autoStartPermissionCheck) {
            logger.d { "AUTOSTART: autostart permission not enabled, not show" }
            return null
        }

        val autoStartDialogDisplayCount =
            notificationSettingsRepository.localDataSource.notificationSettingsPref
                .autoStartDialogDisplayCount
        // The limit comes from retryDelayMillis truncated to Int. Once the stored count reaches
        // it, for example 2 showings with a limit of 2, every call returns null.
        val autoStartRemoteDisplayCount = notificationSettingsConfig.retryDelayMillis.toInt()

        logger.d { "AUTOSTART: display count $autoStartDialogDisplayCount and remote Count $autoStartRemoteDisplayCount" }

        if(autoStartDialogDisplayCount >= autoStartRemoteDisplayCount) {
            return null
        } else {
            val prefs = notificationSettingsRepository.localDataSource.notificationSettingsPref

            var lastDisplayedTimestamp = prefs
                .autoStartDialogDisplayTimeInMillis

            // A stored time of 0 means nothing has been recorded yet. The current time is saved so
            // that the first wait is measured from this call.
            if(lastDisplayedTimestamp == 0L) {
                lastDisplayedTimestamp = System.currentTimeMillis()
                prefs.autoStartDialogDisplayTimeInMillis = lastDisplayedTimestamp
            }

            // Before the first showing, timeoutMillis is read as minutes: 30 gives 30 × 60 × 1000
            // = 1,800,000 ms after the stored time. The comparison is strict, and when the time
            // has passed the empty branch falls through to the guard.
            if(autoStartDialogDisplayCount == 0) {
                val autoStartRemoteTime = notificationSettingsConfig.timeoutMillis
                val timeAfterDisplayedFirstTime =
                    1000 * 60 * autoStartRemoteTime + lastDisplayedTimestamp
                if(System.currentTimeMillis() > timeAfterDisplayedFirstTime) {

                } else {
                    return null
                }
            } else {
                // After the first showing, cacheDurationMillis is read as days: 2 gives 2 ×
                // 86,400,000 = 172,800,000 ms after the last showing.
                val autoStartRemoteTime = notificationSettingsConfig.cacheDurationMillis

                val timeAfterDisplayedFirstTime =
                    1000 * 60 * 60 * 24 * autoStartRemoteTime + lastDisplayedTimestamp

                if(System.currentTimeMillis() > timeAfterDisplayedFirstTime) {

                } else {
                    return null
                }
            }
        }
        // The guard is consulted only after every count and time rule has passed. A refusal
        // returns null and leaves the stored count and time unchanged.
        if (!TransientDialogGuard.tryShow("AutoStart")) return null
        logger.d { "AUTOSTART: show dialog" }
        return recordAndOpenAutoStartDialog(fromScreen)
    }

    /**
     * Increments the stored count and stamps the current time, which restarts the day-based wait
     * for later calls. It then returns what c.n gives for the deep-link data built from
     * fromScreen.
     */
    private suspend fun recordAndOpenAutoStartDialog(fromScreen: String): DeepLinkResult {
        val prefs = notificationSettingsRepository.localDataSource.notificationSettingsPref
        val displayCount = prefs.autoStartDialogDisplayCount
        prefs.autoStartDialogDisplayCount = displayCount.inc()
        val displayTime = System.currentTimeMillis()
        prefs.autoStartDialogDisplayTimeInMillis = displayTime

        return com.bumptech.glide.c.n(NotificationAutoStartDeepLinkData(fromScreen))
    }

    override suspend fun execute(fromScreen: String): AutoStartDialogResult {
        return AutoStartDialogResult(shouldShowAutoStartDialog(fromScreen))
    }
}
