package app.flow.continuations

import app.bookmark.feed.PositionalFlow
import app.core.usecase.FlowUseCase
import app.sync.DataSyncResource
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionDataList
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class ObserveRajyaSelection(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Boolean, RajyaSelectionDataList>(coroutineDispatcher) {

  /**
   * The parameter is not used; the flow comes from DataSyncResource with selector 1, wrapped by
   * PositionalFlow with 5.
   */
  override fun execute(parameters: Boolean) =
    PositionalFlow(
      DataSyncResource(selectionRepository, 1).asFlow(),
      5,
    )
}
