package app.flow.continuations

import app.core.usecase.FlowUseCase
import com.valbeto.features.locationselection.data.remotedatasource.CitySelectionData
import imagestory.SuspendingRemoteCall
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class SaveCitySelection(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<CitySelectionData, Nothing>(coroutineDispatcher) {

  /**
   * Builds a fresh call with selector 1 per invocation, so each collection of the returned flow is
   * its own request.
   */
  override fun execute(parameters: CitySelectionData) =
    SuspendingRemoteCall(1, selectionRepository, parameters).asFlow()
}
