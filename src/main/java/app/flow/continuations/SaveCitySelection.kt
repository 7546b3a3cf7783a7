package app.flow.continuations

import app.core.usecase.FlowUseCase
import app.result.Result
import app.subscription4.RemoteCall
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveCityResponseDTO
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import location.data.LocationSelectionRepository

class SaveCitySelection(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CitySelectionData, Result<SaveCityResponseDTO>>(coroutineDispatcher) {

  /**
   * Builds a fresh call per invocation (the role of the R8-merged imagestory.SuspendingRemoteCall
   * kind 1), so each collection of the returned flow is its own request.
   */
  override fun execute(parameters: CitySelectionData): Flow<Result<SaveCityResponseDTO>> =
    RemoteCall {
      // State ids come first, then city ids, in one flat list; for two states and three cities the
      // request carries five ids in that order.
      val ids = parameters.states.map { it.id }.toMutableList()
      ids.addAll(parameters.cities.map { it.id })
      selectionRepository.locationSelectionRemoteDataSource.api.saveCitySelection(CitySelectionRequestDTO(ids, parameters.isGpsOn), null)
    }.asFlow()
}
