package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class DeleteCitySelections(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<Long>, Unit>(coroutineDispatcher) {

  override suspend fun execute(parameters: List<Long>) {
    val localDataSource = selectionRepository.locationSelectionLocalDataSource
    // Deletes every given id, one by one; an empty list deletes nothing.
    parameters.forEach {
      localDataSource.cityDao.deleteById(it)
    }
  }
}
