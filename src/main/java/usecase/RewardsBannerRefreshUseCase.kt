/*
 * Delegates to RewardsBannerFetchRepository.refreshRewardsBanners and returns its
 * RewardsBannerList unchanged; the request is ignored.
 */
package usecase

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import repository.RewardsBannerFetchRepository
import repository.RewardsBannerList

/** Refreshes the stored rewards banners from the server; the result holds the banners stored. */
class RewardsBannerRefreshUseCase(
    private val repository: RewardsBannerFetchRepository,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, RewardsBannerList>(dispatcher) {
    /**
     * Nothing is caught, so a failed refresh surfaces as an exception from execute rather than as
     * an empty list.
     */
    override suspend fun execute(request: Unit): RewardsBannerList = repository.refreshRewardsBanners()
}
