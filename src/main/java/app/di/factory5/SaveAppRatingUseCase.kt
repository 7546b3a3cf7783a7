/*
 * Saves a unit's rating data through the holder with a fixed validity window and returns the
 * holder's Boolean outcome as a one-item flow.
 */
package app.di.factory5

import app.core.usecase.FlowUseCase
import app.result.Result
import app.result.Success
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf as SingleResultFlow
import kotlinx.coroutines.CoroutineDispatcher
import rating.AppRatingHolder

class SaveAppRatingUseCase(
    private val appRatingRepository: AppRatingHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<AppRatingUseCaseData, Result<Boolean>>(coroutineDispatcher) {
    // 30 days in milliseconds
    private val appRatingValidityMillis = 2592000000L

    /**
     * The save runs inside execute, before anything collects the flow, because flowOf receives a
     * value that is already computed; the outcome is always wrapped in Success.
     */
    override fun execute(parameters: AppRatingUseCaseData): Flow<Result<Boolean>> =
        SingleResultFlow(
            Success(
                appRatingRepository.saveAppRatingData(
                    parameters.appRatingData,
                    parameters.unitId,
                    appRatingValidityMillis,
                ),
            ),
        )
}
