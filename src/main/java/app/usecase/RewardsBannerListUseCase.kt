/*
 * Loads the profile's rewards banners once each time the returned flow is collected, and turns the
 * repository's result into banner models. Each banner's action is decoded with the repository's
 * own JSON configuration.
 */
package app.usecase

import app.core.usecase.FlowUseCase
import app.result.Result
import app.result.Success
import app.result.Failure
import com.valbeto.features.profile.ui.profile.RewardsAction
import com.valbeto.features.profile.ui.profile.RewardsBanner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.RewardsBannerFetchRepository

/**
 * The profile's rewards banners (the role of the R8-merged ConfiguredUseCase, kind 0): the banners
 * the server lists (RewardsBannerFetchRepository.fetchRewardsBanners), each with its action
 * decoded from the banner's deeplink; a failed call gives the failure.
 */
internal class RewardsBannerListUseCase(
    private val rewardsBannerRepository: RewardsBannerFetchRepository,
    dispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<RewardsBanner>>>(dispatcher) {

    override fun execute(request: Unit): Flow<Result<List<RewardsBanner>>> = flow {
        // A result that is neither Success nor Failure emits nothing, so the flow then completes
        // without a value.
        when (val result = rewardsBannerRepository.fetchRewardsBanners()) {
            is Success -> emit(Success(result.data.banners.map {
                RewardsBanner(
                    id = it.id,
                    title = it.bannerText,
                    imgUrl = it.imageUrl,
                    bgColor = it.bgColor,
                    action = it.deeplink?.let { link ->
                        rewardsBannerRepository.actionJson.decodeFromString(RewardsAction.serializer(), link.toString())
                    },
                )
            }))
            is Failure -> emit(Failure(result.message, result.exception))
            else -> {}
        }
    }
}
