/*
 * Exposes the rating holder's fetch as a suspend use case that takes no input (Unit) and returns
 * the holder's String result unchanged.
 */
package app.di.factory5

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import rating.AppRatingHolder

class FetchAppRatingUseCase(
    private val appRatingRepository: AppRatingHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(
        coroutineDispatcher,
    ) {
    override suspend fun execute(parameters: Unit): String {
        return appRatingRepository.fetchAppRatingData()
    }
}
