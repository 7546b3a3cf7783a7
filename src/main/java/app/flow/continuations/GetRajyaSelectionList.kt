/*
 * Reads the rajya rows with the same performSuspending query and DatabaseQuery(1) as
 * GetRajyaIdsAsString. It turns each RajyaDataEntity into a RajyaSelectionData, keeping the row
 * order of the query.
 */
package app.flow.continuations

import androidx.room.util.performSuspending
import app.city.data.DatabaseQuery
import app.city.data.RajyaDaoImpl
import app.core.usecase.SuspendUseCase
import com.valbeto.features.locationselection.data.remotedatasource.RajyaSelectionData
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class GetRajyaSelectionList(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<RajyaSelectionData>>(coroutineDispatcher) {

  override suspend fun execute(parameters: Unit): List<RajyaSelectionData> {
    // Casting to RajyaDaoImpl exposes its database; a different DAO implementation throws
    // ClassCastException here.
    val rajyaDao = selectionRepository.locationSelectionLocalDataSource.rajyaDao as RajyaDaoImpl
    // performSuspending gives back an untyped result, so this cast is unchecked: a list of another
    // element type fails only when an element is read in the map below.
    @Suppress("UNCHECKED_CAST")
    val entities: List<RajyaDataEntity> =
      performSuspending(rajyaDao.database, true, false, DatabaseQuery(1)) as List<RajyaDataEntity>
    // Copies every entity field one to one, keeping both selected and localSelect so later diffs
    // can find added and removed rajyas.
    return entities.map {
      // orEmpty turns null display and English names into empty strings. The remaining fields pass
      // through as they are.
      RajyaSelectionData(
        id = it.id,
        name = it.disp_name.orEmpty(),
        nameEn = it.eng_name.orEmpty(),
        iconUrl = it.iconUrl,
        section = it.section,
        selected = it.selected,
        localSelect = it.localSelect,
        cityCount = it.cityCount,
      )
    }
  }
}
