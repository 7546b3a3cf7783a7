package app.di.factory5

import app.core.usecase.FlowUseCase
import domain.Result
import domain.Success
import kotlinx.coroutines.flow.Flow as Flow2
import flow.SingleResultFlow
import kotlinx.coroutines.CoroutineDispatcher
import rating.AppRatingHolder

class SaveAppRatingUseCase(
    private val appRatingRepository: AppRatingHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<AppRatingUseCaseData, Boolean>(coroutineDispatcher) {
    // 30 days in milliseconds
    private val appRatingValidityMillis = 2592000000L

    /**
     * The save runs immediately when execute is called, not when the flow is collected.
     */
    override fun execute(parameters: AppRatingUseCaseData): Flow2<Result<Boolean>> =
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
