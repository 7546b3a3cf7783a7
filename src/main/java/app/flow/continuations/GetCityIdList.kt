package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository
import util.CommonUtils

class GetCityIdList(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, List<Any>>(coroutineDispatcher) {

  override suspend fun execute(parameters: Unit): List<Any> {
    // Duplicates are removed within each city's ids only, so an id shared by two cities still
    // appears twice.
    return selectionRepository.cityDataSource.getCities().flatMap {
      CommonUtils.splitIds(it.cityIds)
        .toSet()
        .toList()
    }
  }
}
