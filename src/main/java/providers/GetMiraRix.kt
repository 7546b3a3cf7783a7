/*
 * Returns the offering already held in the local data source, without fetching anything new.
 */
package providers

import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlinx.coroutines.CoroutineDispatcher
import app.result.BottomSheetNotFoundException
import app.core.usecase.SuspendUseCase
import app.mirarix.MiraRixRepository

class GetMiraRix(
    private val miraRixRepository: MiraRixRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, MiraRixData>(coroutineDispatcher) {
    /**
     * There is no null return: when nothing is stored, callers get BottomSheetNotFoundException
     * and must handle it.
     */
    override suspend fun execute(parameter: Unit): MiraRixData =
        miraRixRepository.localDataSource.getMiraRixData()
            ?: throw BottomSheetNotFoundException("no video offering data available")
}
