/*
 * Asks the owner's use case whether the rewards banner should be refreshed. Only when the answer
 * is true does it enqueue a one-time WorkManager job that runs RewardsBannerRefreshWorker.
 */
package app.home

import app.result.unwrapOrNull
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker
import java.util.concurrent.TimeUnit

internal class EnqueueRewardsRefresh(
    private val owner: HomeViewModel,
) {
    suspend operator fun invoke() {
        // A null from unwrapOrNull skips the enqueue, the same as false.
        val shouldRefresh =
            owner.rewardsBannerRefreshWorkUseCase(Unit).unwrapOrNull()
        if (shouldRefresh != null && shouldRefresh) {
            debugLogD(
                message = "RewardsBannerRefreshWorkUseCase: runReferralRewardsValidationWorker",
            )
            // With this unique name and KEEP, a call leaves any pending or running job under the
            // name in place and does not queue a second one. The job starts no sooner than 80
            // seconds after it is enqueued, and only once a network connection is available.
            WorkManager.getInstance(owner.appContext).enqueueUniqueWork(
                "com.valbeto.libraries.rewardcommons.work.RewardsBannerRefreshWorker",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequest
                    .Builder(RewardsBannerRefreshWorker::class.java)
                    .addTag(RewardsBannerRefreshWorker::class.java.simpleName)
                    .setInitialDelay(80, TimeUnit.SECONDS)
                    .setConstraints(
                        Constraints
                            .Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build(),
                    ).build(),
            )
        }
    }
}
