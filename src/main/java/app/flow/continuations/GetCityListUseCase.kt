/*
 * Reads the locally stored city list through the location-selection repository and converts each
 * entry to CityData, with no network call and no parameters.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import app.location.mapping.GpsDataMapper
import com.valbeto.features.locationselection.data.CityData
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class GetCityListUseCase(
    private val locationSelectionRepository: LocationSelectionRepository,
    coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<CityData>>(coroutineDispatcher) {
  /**
   * The result keeps the source list's order and size, one CityData per stored entity, and an
   * empty store yields an empty list.
   */
  override suspend fun execute(parameters: Unit): List<CityData> {
    // Stored city entities are mapped to the feature's CityData model
    return locationSelectionRepository.locationSelectionLocalDataSource.getCityList()
        .map { with(GpsDataMapper) { it.toCityData() } }
  }
}
