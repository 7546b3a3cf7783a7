/*
 * Answers whether a location is selected by taking the repository's getMiraRixFlag value and
 * converting it with toBoolean.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class IsLocationSelected(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Boolean>(coroutineDispatcher) {

  override suspend fun execute(parameters: Unit): Boolean =
    selectionRepository.getMiraRixFlag().toBoolean()
}
