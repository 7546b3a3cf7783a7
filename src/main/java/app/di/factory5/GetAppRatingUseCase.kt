/*
 * Reads stored rating data from the holder as a no-input suspend use case and turns an absent
 * value into an exception.
 */
package app.di.factory5

import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData
import app.result.BottomSheetNotFoundException
import kotlinx.coroutines.CoroutineDispatcher
import rating.AppRatingHolder

class GetAppRatingUseCase(
    private val appRatingRepository: AppRatingHolder,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, AppRatingData>(coroutineDispatcher) {
    /**
     * A null from the holder becomes BottomSheetNotFoundException, so callers never receive a null
     * AppRatingData.
     */
    override suspend fun execute(parameters: Unit): AppRatingData =
        appRatingRepository.getAppRatingData()
            ?: throw BottomSheetNotFoundException("no App Rating data")
}
