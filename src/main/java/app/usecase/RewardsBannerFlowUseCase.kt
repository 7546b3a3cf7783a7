/*
 * Turns the repository's synced rewards-banner entities into a flow of UI banner models.
 * DataSyncResource supplies the results as a flow. Each emitted result's data list is then mapped
 * inside runSuspendCatching, with that list as the receiver passed to mapBanners.
 */
package app.usecase

import app.core.usecase.FlowUseCase
import app.sync.DataSyncResource
import repository.RewardsBannerFetchRepository as Repository
import com.valbeto.features.profile.ui.profile.RewardsAction
import com.valbeto.features.profile.ui.profile.RewardsBanner
import com.valbeto.libraries.appcoredatabase.rewards.RewardsBannerInfoEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.mapLatest

class RewardsBannerFlowUseCase(
    private val rewardsBannerRepository: Repository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, List<RewardsBanner>>(dispatcher) {

    override fun execute(parameters: Unit) = DataSyncResource(rewardsBannerRepository, 0)
        .asFlow()
        .mapLatest { result ->
            result.runSuspendCatching { mapBanners(this) }
        }

    private suspend fun mapBanners(data: List<RewardsBannerInfoEntity>): List<RewardsBanner> {
        return data.map { entity ->
            val action = entity.deeplink?.let { rewardsBannerRepository.decodeAction<RewardsAction>(it) }
            RewardsBanner(
                bannerId = entity.bannerId,
                title = entity.title,
                imgUrl = entity.imgUrl,
                bgColor = entity.bgColor,
                action = action
            )
        }
    }
}
