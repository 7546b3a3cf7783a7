/*
 * Drives referral validation for the referral screens. On creation it publishes the login state
 * once. validateReferral reads stored onboarding data, then either collects a validation flow for
 * its branch link or publishes a missing-link closing reason. Every result is exposed as
 * Event-wrapped LiveData so each value is handled once. The private holders are written only here,
 * while the internal ones for validation data and rewards status can also be written from
 * elsewhere in the module.
 */
package app.fenrodor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import kotlinx.coroutines.launch
import app.login3.LoginStatusUseCase
import referral.usecases.GetOnboardingValueUseCase
import referral.usecases.ReferralValidationFlowUseCase
import app.result.unwrapOrNull
import app.fenrodor.ReferralClosingReason.NoBranchDeepLinkPresent as MissingReferralLink
import telemetry.RewardReferralTelemetry
import timber.log.Timber

class ReferralRewardsViewModel(
    private val getReferralValidationDataUseCase: GetOnboardingValueUseCase,
    private val referralRewardsValidationUseCase: ReferralValidationFlowUseCase,
    val rewardReferralTelemetry: RewardReferralTelemetry,
    private val getUserLoggedInUseCase: LoginStatusUseCase
) : ViewModel() {

  internal val mutableValidationData = MutableLiveData<Event<Any>>()
  val validationData: LiveData<Event<Any>> = mutableValidationData

  internal val mutableRewardsStatus = MutableLiveData<Event<Any>>()
  val rewardsStatus: LiveData<Event<Any>> = mutableRewardsStatus

  private val mutableIsUserLoggedIn = MutableLiveData<Event<Boolean>>()
  val isUserLoggedIn: LiveData<Event<Boolean>> = mutableIsUserLoggedIn
  private val mutableReferralState = MutableLiveData<Event<Any>>()

  val referralState: LiveData<Event<Any>> = mutableReferralState

  init {
    viewModelScope.launch {
      // A failed login status lookup yields null and nothing is published, so isUserLoggedIn
      // only ever emits a real boolean.
      getUserLoggedInUseCase(Unit).unwrapOrNull()?.also {
        mutableIsUserLoggedIn.value = Event(it)
      }
    }
  }

  fun validateReferral() {
    Timber.v("referralValidationRequest")
    // Each call launches its own coroutine and calls are not deduplicated, so overlapping calls
    // can collect two validation flows at the same time.
    viewModelScope.launch {
      // When the onboarding lookup unwraps to null, the call ends with no event on any stream.
      getReferralValidationDataUseCase(Unit).unwrapOrNull()?.also {
        Timber.v("referralValidationRequest $it")
        // A null, empty or whitespace-only branch link counts as missing and leads to the
        // closing-reason event instead.
        if (!it.branchLink.isNullOrBlank()) {
          Timber.v("referralValidationRequest branch link ${it.branchLink}")
          Timber.v("validateReferralRewardsLink ${it.branchLink}")
          // The collector publishes the validation outcome to this view model's live data.
          referralRewardsValidationUseCase(it.branchLink).collect(ReferralValidationResultCollector(this@ReferralRewardsViewModel))
        } else {
          mutableReferralState.value = Event(MissingReferralLink)
        }
      }
    }
  }

}
