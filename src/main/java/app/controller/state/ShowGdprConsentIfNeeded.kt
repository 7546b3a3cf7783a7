/*
 * Marks onboarding complete only when forceShow is true; otherwise it does nothing.
 */
package app.controller.state

internal class ShowGdprConsentIfNeeded(
  private val viewModel: OnboardingViewModel,
  private val forceShow: Boolean,
) {

  suspend operator fun invoke() {
    if (forceShow) {
      viewModel.markNewOnBoardCompleteUseCase(Unit)
    }
  }
}
