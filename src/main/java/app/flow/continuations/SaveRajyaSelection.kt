package app.flow.continuations

import app.result.Success
import app.bookmark.feed.PositionalFlow
import app.core.usecase.FlowUseCase
import app.mapper.ReferralFlow
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionDataList
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import imagestory.SuspendingRemoteCall
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import location.data.LocationSelectionRepository

class SaveRajyaSelection(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<RajyaSelectionDataList, Any?>(coroutineDispatcher) {

  override fun execute(parameters: RajyaSelectionDataList): Flow<Any?> {
    // Added means newly selected: wasSelected false and isSelected true.
    val addedRajyas = parameters.items.filter { !it.wasSelected && it.isSelected }.map { it.id }
    // Removed means previously selected and now cleared.
    val removedRajyas = parameters.items.filter { it.wasSelected && !it.isSelected }.map { it.id }

    // With no change, the server is skipped and an empty success response is emitted at once.
    val requestFlow =
      if (addedRajyas.isEmpty() && removedRajyas.isEmpty()) {
        flowOf(Success(SaveRajyaResponseDTO()))
      } else {
        PositionalFlow(
          SuspendingRemoteCall(
            2,
            selectionRepository,
            RajyaSelectionRequestDTO(
              addedRajyas = addedRajyas,
              removedRajyas = removedRajyas,
              requestSource = parameters.requestSource,
            ),
          ).asFlow(),
          2,
        )
      }

    // total city count over the selected rajyas
    val count = Ref.IntRef()
    // Sums cityCount over selected rajyas, e.g. counts 4 and 6 give 10; map is used only for its
    // side effect.
    parameters.items.map { if (it.isSelected) count.element += it.cityCount }

    // The count travels with the request flow into ReferralFlow.
    return ReferralFlow(5, requestFlow, count)
  }
}
