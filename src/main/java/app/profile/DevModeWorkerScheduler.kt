/*
 * Turns dev mode on through the use case and, if the result reports it active, starts dev logging
 * and schedules a one-time DevModeDisableWorker for a midnight boundary; otherwise it cancels that
 * worker. It extends FeedbackViewModel, using its context, use case and profileState, and must run
 * in a coroutine because it suspends.
 */
package app.profile

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.result.unwrapOrNull
import app.logging.DevLogger
import com.valbeto.features.profile.work.DevModeDisableWorker
import java.util.Calendar
import java.util.concurrent.TimeUnit

internal suspend fun FeedbackViewModel.devModeWorkerScheduler() {
    // A failed or absent result ends the call early, leaving the worker and profileState
    // unchanged.
    val state = setDevModeUseCase(true)
        .unwrapOrNull()
        ?: return

    if (state.isDevMode) {
        DevLogger.init(appContext.applicationContext)
        DevLogger.setUserId(state.authId)

        val workerBuilder = OneTimeWorkRequest.Builder(
            DevModeDisableWorker::class.java
        )
            .addTag("DevWorker")
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()
            )

        // Example: called Tuesday at 15:30, nextDay becomes Thursday 15:30, then Thursday 00:00,
        // giving a delay of about 32.5 hours.
        val currentDay = Calendar.getInstance()
        val nextDay = Calendar.getInstance()

        // Midnight two days from now
        nextDay.add(Calendar.HOUR, 48)
        nextDay[Calendar.HOUR_OF_DAY] = 0
        nextDay[Calendar.MINUTE] = 0
        nextDay[Calendar.SECOND] = 0

        if (nextDay.before(currentDay)) {
            nextDay.add(Calendar.HOUR_OF_DAY, +24)
        }

        workerBuilder.setInitialDelay(
            nextDay.timeInMillis - currentDay.timeInMillis,
            TimeUnit.MILLISECONDS
        )

        // REPLACE under one unique name means enabling again drops the pending worker and restarts
        // the countdown from now.
        WorkManager.getInstance(appContext)
            .enqueueUniqueWork(
                "features.profile.work.DevModeDisableWorker",
                ExistingWorkPolicy.REPLACE,
                workerBuilder.build()
            )
    } else {
        WorkManager.getInstance(appContext)
            .cancelUniqueWork("features.profile.work.DevModeDisableWorker")
    }

    profileState.value = state.isDevMode
}
