/*
 * Schedules a one-time run of FetchAdCustomParamWorker through WorkManager, with no network
 * requirement.
 */
package valvavel

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valbeto.libraries.ads.work.FetchAdCustomParamWorker

object FetchAdCustomParamScheduler {

    fun enqueue(appContext: Context) {
        val request = OneTimeWorkRequest.Builder(FetchAdCustomParamWorker::class.java)
            .addTag("FetchAdCustomParamWorker")
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()
            )
            .build()

        // Unique work named after the worker class with REPLACE means each call cancels any
        // pending or running request under that name and queues this one instead.
        WorkManager.getInstance(appContext)
            .enqueueUniqueWork(
                FetchAdCustomParamWorker::class.java.name,
                ExistingWorkPolicy.REPLACE,
                request
            )
    }
}
