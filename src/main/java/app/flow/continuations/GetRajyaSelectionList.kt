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
    // The cast throws ClassCastException if rajyaDao is any other implementation.
    val rajyaDao = selectionRepository.localDataSource.rajyaDao as RajyaDaoImpl
    val entities: List<RajyaDataEntity> =
      performSuspending(rajyaDao.database, true, false, DatabaseQuery(1))
    // Copies every entity field one to one, keeping both wasSelected and isSelected so later diffs
    // can find added and removed rajyas.
    return entities.map {
      RajyaSelectionData(
        id = it.id,
        rajyaName = it.rajyaName,
        fullRajyaName = it.fullRajyaName,
        rajyaImage = it.rajyaImage,
        version = it.version,
        wasSelected = it.wasSelected,
        isSelected = it.isSelected,
        cityCount = it.cityCount,
      )
    }
  }
}
