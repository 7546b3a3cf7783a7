package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class DeleteCitySelections(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<List<Long>, Unit>(coroutineDispatcher) {

  override suspend fun execute(parameters: List<Long>) {
    val localDataSource = selectionRepository.localDataSource
    // Deletes every given id in one transaction; an empty list deletes nothing.
    localDataSource.transactionRunner {
      localDataSource.cityDao.deleteByIds(parameters)
    }
  }
}
