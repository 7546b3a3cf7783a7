/*
 * Loads the locally stored rajya list through the location-selection repository and maps each
 * entry to RajyaSelectionData for the selection screen.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import app.location.mapping.GpsDataMapper
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class GetRajyaListUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<RajyaSelectionData>>(coroutineDispatcher) {
  /**
   * The mapping is one-to-one and keeps the stored order. An empty local store gives an empty
   * list, and nothing is fetched remotely.
   */
  override suspend fun execute(parameters: Unit): List<RajyaSelectionData> {
    // Stored rajya entities are mapped to the feature's RajyaSelectionData model
    return locationSelectionRepository.locationSelectionLocalDataSource.getRajyaList()
        .map { with(GpsDataMapper) { it.toRajyaSelectionData() } }
  }
}
