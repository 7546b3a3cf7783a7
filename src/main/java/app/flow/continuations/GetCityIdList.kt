/*
 * Reads the selected cities from the local city DAO and returns their ids, passing the dispatcher
 * on to SuspendUseCase.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class GetCityIdList(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<Any>>(coroutineDispatcher) {

  /**
   * Duplicates drop out through toSet, which keeps first-seen order, so ids 3, 5, 3 come back as
   * 3, 5.
   */
  override suspend fun execute(parameters: Unit): List<Any> {
    // The ids of the selected cities, each once.
    return selectionRepository.locationSelectionLocalDataSource.cityDao.getSelectedCities()
      .map { it.id }
      .toSet()
      .toList()
  }
}
