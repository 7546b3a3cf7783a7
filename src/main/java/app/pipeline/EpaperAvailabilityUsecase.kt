/*
 * Reports whether any e-paper is available by asking the local location data source for its
 * available e-papers and returning true only when that list is non-empty.
 */
package app.pipeline

import app.core.usecase.SuspendUseCase
import app.repository.DataSources
import kotlinx.coroutines.CoroutineDispatcher

class EpaperAvailabilityUsecase(
    private val epaperRepository: DataSources,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {
    override suspend fun execute(parameters: Unit): Boolean {
        val availableEpapers = epaperRepository.locationCommonLocalDatasource.getAvailableEpapers()
        return availableEpapers.isNotEmpty()
    }
}
