/*
 * Loads the welcome video data for onboarding through SuspendUseCase. When the repository returns
 * null, it throws BottomSheetNotFoundException, so callers receive a failure instead of a null
 * MiraRixData.
 */
package app.di.providers

import app.city.OnBoardRepository
import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class FetchWelcomeVideoUseCase @Inject constructor(
    private val onBoardRepository: OnBoardRepository,
    coroutineDispatcher: CoroutineDispatcher
) : SuspendUseCase<Unit, MiraRixData>(coroutineDispatcher) {
    override suspend fun execute(parameters: Unit): MiraRixData {
        return onBoardRepository.fetchWelcomeVideo() ?: throw BottomSheetNotFoundException(
            "no welcome Data to show"
        )
    }
}
