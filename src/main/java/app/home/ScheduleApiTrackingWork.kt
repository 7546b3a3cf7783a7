/*
 * Schedules a one-time NonDBSampleApisTrackingWorker job through WorkManager, starting about ten
 * seconds after each call.
 */
package app.home

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valbeto.libraries.core.apitracking.work.NonDBSampleApisTrackingWorker
import java.util.concurrent.TimeUnit

internal class ScheduleApiTrackingWork(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        // REPLACE cancels any pending or running job under this unique name and enqueues the new
        // one, so repeated calls push the start back each time. NOT_REQUIRED lets the job run
        // without a network.
        WorkManager.getInstance(owner.appContext).enqueueUniqueWork(
            "com.valbeto.libraries.core.apitracking.work.NonDBSampleApisTrackingWorker",
            ExistingWorkPolicy.REPLACE,
            OneTimeWorkRequest
                .Builder(NonDBSampleApisTrackingWorker::class.java)
                .addTag(NonDBSampleApisTrackingWorker::class.java.simpleName)
                .setInitialDelay(10L, TimeUnit.SECONDS)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                        .build(),
                ).build(),
        )
    }
}
