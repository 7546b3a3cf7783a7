/*
 * Marks onboarding as finished by setting onBoardingDone to true in the onboarding preferences;
 * nothing here sets it back, so repeated calls leave it true.
 */
package app.flow.continuations

import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import location.data.LocationSelectionRepository

class SetLocationSelectionDone(
  private val selectionRepository: LocationSelectionRepository,
  coroutineDispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(coroutineDispatcher) {

  override suspend fun execute(parameters: Unit) {
    val preferences = selectionRepository.onboardingLocalDataSource.preferences.get()
    preferences.onBoardingDone = true
  }
}
