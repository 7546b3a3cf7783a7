/*
 * Collects the country-check flow and handles each result; a newer result cancels unfinished
 * handling.
 */
package app.controller.state

import kotlinx.coroutines.flow.collectLatest

internal class ObserveGdprCountry(private val viewModel: OnboardingViewModel) {
  suspend fun observe() {
    viewModel.isNonIndianCountryUseCase(Unit)
      .collectLatest { result -> CheckGdprCountry(viewModel).handle(result) }
  }
}
