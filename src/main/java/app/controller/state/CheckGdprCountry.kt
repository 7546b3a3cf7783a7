/*
 * Handles one country-check result. A false Success moves the screen to RajyaSelection(false), a
 * true one shows the consent dialog, and any other result is ignored.
 */
package app.controller.state

import android.util.Log
import app.base.Event
import app.result.Result
import app.result.Success
import app.result.unwrapOrNull
import logging.LoggerHolder

internal class CheckGdprCountry(val viewModel: OnboardingViewModel) {

  suspend fun handle(result: Result<Boolean>) {
    // The debug line is logged only when at least one logger tree is present.
    if (LoggerHolder.trees.isNotEmpty()) {
      LoggerHolder.shared.log(
        Log.DEBUG, null,
        "GDPR : onboardcontroller : is gdpr country : $result",
      )
    }
    when (result) {
      is Success -> {
        val grantedAdsConsent = if (!result.data) {
          // user is not from a GDPR country
          viewModel.uiState.value = Event(RajyaSelection(false))
          return
        } else {
          // user is from a GDPR country, show the GDPR dialog
          viewModel.showGdprConsentDialogUseCase(Unit).unwrapOrNull()
        }
        // A failed or null dialog result counts as not granted, so GdprConsentResult gets false.
        viewModel.uiState.value = Event(GdprConsentResult(grantedAdsConsent == true))
      }
      else -> {}
    }
  }
}
