/*
 * Loads the rajya rows through Room's performSuspending with a DatabaseQuery on the rajya DAO's
 * database, then joins their ids into one comma-separated string.
 */
package app.flow.continuations

import androidx.room.util.performSuspending
import app.city.data.DatabaseQuery
import app.city.data.RajyaDaoImpl
import app.core.usecase.SuspendUseCase
import com.valbeto.libraries.appcoredatabase.city.RajyaDataEntity
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class GetRajyaIdsAsString(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, String>(coroutineDispatcher) {

  override suspend fun execute(parameters: Unit): String {
    // The cast to RajyaDaoImpl is what exposes the database; any other DAO type makes it throw
    // ClassCastException.
    val rajyaDao = selectionRepository.locationSelectionLocalDataSource.rajyaDao as RajyaDaoImpl
    @Suppress("UNCHECKED_CAST")
    val entities: List<RajyaDataEntity> =
      performSuspending(rajyaDao.database, true, false, DatabaseQuery(1)) as List<RajyaDataEntity>
    // Ids join with commas only, no spaces or brackets, so ids 4, 9 and 12 give "4,9,12".
    return entities
      .map { it.id }
      .joinToString(separator = ",", prefix = "", postfix = "")
  }
}
