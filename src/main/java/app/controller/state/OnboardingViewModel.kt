package app.controller.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.di.providers.FetchWelcomeVideoUseCase
import app.di.providers.IsCountryEligibleUseCase
import app.di.providers.MarkOnBoardingDoneUseCase
import app.di.providers.ObserveOnBoardUseCase
import kotlinx.coroutines.launch

class OnboardingViewModel(
  val markNewOnBoardCompleteUseCase: MarkOnBoardingDoneUseCase,
  val isNonIndianCountryUseCase: ObserveOnBoardUseCase,
  val showGdprConsentDialogUseCase: IsCountryEligibleUseCase,
  val gdprEnabled: Boolean,
  val getOnboardingVideoUseCase: FetchWelcomeVideoUseCase,
) : ViewModel() {

  val uiState: MutableLiveData<Event<OnboardingEvent>> = MutableLiveData()
  /**
   * Same instance as uiState, exposed under a second name.
   */
  val uiStateLive: MutableLiveData<Event<OnboardingEvent>> = uiState

  init {
    // observe whether the user is in a GDPR country

    viewModelScope.launch {
      // Starts observing as soon as the ViewModel is built; the collection ends when
      // viewModelScope is cleared.
      ObserveGdprCountry(this@OnboardingViewModel).observe()
    }
  }

  /**
   * Marks onboarding complete when [forceShow] is set and emits the close event,
   * carrying the CTA action when [event] is not empty.
   */
  fun emitCloseAction(event: String?, origin: String?, forceShow: Boolean) {

    // Launched separately, so the close event below is emitted without waiting for onboarding to
    // be marked complete.
    viewModelScope.launch { ShowGdprConsentIfNeeded(this@OnboardingViewModel, forceShow).invoke() }

    when {
      // An empty string is treated like null and falls back to a plain close.
      event != null && event.isNotEmpty() -> {
        uiState.value = Event(CloseControllerWithCta(origin, event))
      }
      else -> {
        uiState.value = Event(CloseController(forceShow))
      }
    }
  }

  /**
   * The step after the state selection: the notification prompt when the notification permission
   * is missing (the flag the screen's graph passes as the fourth constructor value), else the
   * onboarding video.
   */
  fun showNotificationPromptOrVideo() {
    if (gdprEnabled) {
      uiState.value = Event(NotificationPermission())
    } else {
      loadOnboardingVideo(true)
    }
  }

  /** Loads the onboarding video; [forceShow] marks onboarding done when the flow closes. */
  fun loadOnboardingVideo(forceShow: Boolean) {
    viewModelScope.launch { LoadOnboardingVideo(this@OnboardingViewModel, forceShow).invoke() }
  }
}
