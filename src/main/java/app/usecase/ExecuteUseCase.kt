/*
 * Fetches rewards banners from the repository once and unwraps the result: a Success yields its
 * data, and every other outcome becomes an exception. A Failure turns into a generic Exception
 * carrying the repository's message. Loading and CitySelectionIdle raise IllegalStateException,
 * because a single network fetch is not expected to produce either of them.
 */
package app.usecase

import app.core.usecase.SuspendUseCase
import repository.RewardsBannerFetchRepository as Repository
import com.valbeto.libraries.rewardcommons.data.datasource.remote.RewardsBannerDto
import kotlinx.coroutines.CoroutineDispatcher
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.result.CitySelectionIdle

class ExecuteUseCase(private val rewardsBannerRepository: Repository, dispatcher : CoroutineDispatcher)
    : SuspendUseCase<Unit, RewardsBannerDto>(dispatcher) {

    override suspend fun execute(parameters: Unit): RewardsBannerDto {
        return when (val result = rewardsBannerRepository.fetchRewardsBanners()) {
            is Success -> {
                result.data
            }
            is Failure -> {
                throw Exception(result.message)
            }
            is Loading -> {
                throw IllegalStateException("With n/w only State should not be Loading")
            }
            is CitySelectionIdle -> {
                throw IllegalStateException("With n/w only State should not be SuccessAndLoading")

            }

        }
    }

}
