package app.flow.continuations

import app.core.usecase.FlowUseCase
import app.result.CitySelectionIdle
import app.result.Result
import app.result.Success
import com.valbeto.features.locationselection.data.RajyaData
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import location.data.LocationSelectionRepository
import location.data.RajyaListSyncResource

class ObserveRajyaSelection(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : FlowUseCase<Unit, Result<List<RajyaData>>>(coroutineDispatcher) {

  /**
   * The parameter is not used; the flow comes from the state list sync (RajyaListSyncResource),
   * its stored rows mapped to RajyaData (the R8 PositionalFlow kind 5); Loading and Failure pass
   * through.
   */
  override fun execute(parameters: Unit): Flow<Result<List<RajyaData>>> =
    RajyaListSyncResource(selectionRepository).asFlow().map { value ->
      when (value) {
        is Success -> Success(value.value.map { it.toRajyaData() })
        is CitySelectionIdle -> CitySelectionIdle(value.data.map { it.toRajyaData() })
        else -> @Suppress("UNCHECKED_CAST") (value as Result<List<RajyaData>>)
      }
    }

  private fun RajyaDataEntity.toRajyaData() =
    RajyaData(id, disp_name.orEmpty(), eng_name.orEmpty(), iconUrl, section, selected, cityCount)
}
