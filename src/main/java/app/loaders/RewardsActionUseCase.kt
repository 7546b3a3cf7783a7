/*
 * Resolves the rewards banner action. When the rewards feature flag is not true, it returns an
 * empty banner; otherwise it takes the first fetched banner and decodes its deeplink as
 * RewardsAction JSON.
 */
package app.loaders

import kotlinx.coroutines.CoroutineDispatcher
import app.core.usecase.SuspendUseCase
import app.result.unwrapOrNull
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import com.valbeto.features.profile.ui.profile.RewardsAction

internal class RewardsActionUseCase(
    private val rewardsBannerRepository: repository.RewardsBannerFetchRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, ShowBanner?>(coroutineDispatcher) {
    override suspend fun execute(params: Unit): ShowBanner? {
        // A null flag counts as disabled, the same as false.
        if (FeatureResolver.resolve(AppConfigKey.isRewardEnable) != true) {
            return ShowBanner(null)
        }

        // A failed fetch, an empty banner list or a missing deeplink each give ShowBanner(null),
        // and every path returns a ShowBanner, so the nullable result is never null.
        val rewardBanner = rewardsBannerRepository.fetchRewardsBanners()
            .unwrapOrNull()?.banners
            ?.firstOrNull()

        val action = rewardBanner?.deeplink?.let { deeplink ->
            rewardsBannerRepository.actionJson.decodeFromString(
                RewardsAction.serializer(),
                deeplink.toString(),
            )
        }

        return ShowBanner(action)
    }
}
