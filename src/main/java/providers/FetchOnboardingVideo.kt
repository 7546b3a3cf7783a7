/*
 * Asks the repository for offering data and returns it. When the unwrapped result is null, it
 * throws BottomSheetNotFoundException instead, so callers never receive a null value.
 */
package providers

import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import app.result.unwrapOrNull as dataOrNull
import kotlinx.coroutines.CoroutineDispatcher
import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import app.mirarix.MiraRixRepository

class FetchOnboardingVideo(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, MiraRixData>(coroutineDispatcher) {
    /**
     * Unlike GetMiraRix, this goes through fetchMiraRixData on the repository rather than reading
     * the local data source directly.
     */
    override suspend fun execute(parameter: Unit): MiraRixData =
        miraRixRepository
            .fetchMiraRixData()
            .dataOrNull()
            ?: throw BottomSheetNotFoundException("no miraRix data")
}
