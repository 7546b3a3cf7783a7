/*
 * Decides whether the rewards banners are due for a refresh. It returns false whenever the reward
 * feature flag does not resolve to true, null included. Otherwise it compares the stored
 * last-fetch time with the current clock.
 */
package app.usecase

import android.util.Log
import app.core.usecase.SuspendUseCase
import app.sync.RewardsBannerWorkRepository
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.TimeUnit
import app.remoteconfig.AppConfigKey.isRewardEnable
import app.features2.FeatureResolver
import timber.log.Timber

class FetchUseCase(
    private val rewardsBannerWorkRepository: RewardsBannerWorkRepository,
    dispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, Boolean>(dispatcher) {

    override suspend fun execute(parameters: Unit): Boolean {
        if (FeatureResolver.resolve(isRewardEnable) != true) return false

        val lastUpdateInMs = rewardsBannerWorkRepository.rewardPreferences.rewardsBannerFetchTimeInMs
        val currentTimeInMs = System.currentTimeMillis()
        // Logs the minutes since the last fetch using integer division, e.g. 5,400,000 ms prints
        // 90.
        if (Timber.treeCount > 0) {
            Timber.log(
                Log.VERBOSE,
                null as Throwable?,
                "RewardsBannerRefreshWorkUseCase: ${(currentTimeInMs - lastUpdateInMs) / 1000 / 60}"
            )
        }
        // Strictly more than 12 hours (43,200,000 ms) must have passed: a fetch 13 hours ago gives
        // 46,800,000 ms and true, while exactly 12 hours gives false.
        val shouldFetchRewardsBanner = currentTimeInMs - lastUpdateInMs > TimeUnit.HOURS.toMillis(12)

        return shouldFetchRewardsBanner
    }


}
