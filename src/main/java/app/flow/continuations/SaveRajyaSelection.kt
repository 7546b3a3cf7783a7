package app.flow.continuations

import app.result.Failure
import app.result.Result
import app.result.Success
import app.core.usecase.FlowUseCase
import app.subscription4.RemoteCall
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionDataList
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionRequestDTO
import com.valbeto.features.locationselection.data.remotedatasource.SaveRajyaResponseDTO
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import location.data.LocationSelectionRepository

class SaveRajyaSelection(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<RajyaSelectionDataList, Any?>(coroutineDispatcher) {

  override fun execute(parameters: RajyaSelectionDataList): Flow<Any?> {
    // Added means newly selected: localSelect (the stored selection) false and selected true.
    val addedRajyas = parameters.rajyaList.filter { !it.localSelect && it.selected }.map { it.id }
    // Removed means previously selected and now cleared.
    val removedRajyas = parameters.rajyaList.filter { it.localSelect && !it.selected }.map { it.id }

    // With no change, the server is skipped and an empty success response is emitted at once.
    val requestFlow: Flow<Result<SaveRajyaResponseDTO>> =
      if (addedRajyas.isEmpty() && removedRajyas.isEmpty()) {
        flowOf(Success(SaveRajyaResponseDTO()))
      } else {
        // The access token interceptor puts the user's token in the "at" header.
        RemoteCall {
          selectionRepository.locationSelectionRemoteDataSource.api.saveStateSelection(
            RajyaSelectionRequestDTO(
              addStates = addedRajyas.map { it.toString() },
              removeStates = removedRajyas.map { it.toString() },
              isOnboarding = parameters.isOnboarding,
            ),
            null,
          )
        }.asFlow().map {
          // A response whose status is not exactly "ok" counts as a failure.
          if (it is Success && it.value.status != "ok") Failure(Exception("An unknown error occurred!")) else it
        }
      }

    // total city count over the selected rajyas
    val count = Ref.IntRef()
    // Sums cityCount over selected rajyas, e.g. counts 4 and 6 give 10; map is used only for its
    // side effect.
    parameters.rajyaList.map { if (it.selected) count.element += it.cityCount }

    // The count travels with each successful response.
    return requestFlow.onEach { if (it is Success) it.value.cityCount = count.element }
  }
}
