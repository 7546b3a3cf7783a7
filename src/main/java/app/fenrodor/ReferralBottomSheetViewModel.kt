/*
 * Holds referral telemetry for the bottom sheet and, when markBottomSheetShown is called, runs the
 * completion use case with Unit inside viewModelScope, so the work is cancelled once the view
 * model is cleared.
 */
package app.fenrodor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import referral.usecases.SetOnboardingCompletedUseCase
import telemetry.RewardReferralTelemetry

class ReferralBottomSheetViewModel(
  private val markReferralBottomSheetShownUseCase: SetOnboardingCompletedUseCase,
  val rewardReferralTelemetry: RewardReferralTelemetry
) : ViewModel() {

  fun markBottomSheetShown() {
    viewModelScope.launch {
      markReferralBottomSheetShownUseCase(Unit)
    }
  }

}
