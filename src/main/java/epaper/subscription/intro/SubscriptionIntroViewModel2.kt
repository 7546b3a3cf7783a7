package epaper.subscription.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.subscription4.CreateOrderUseCase
import app.subscription7.SubscriptionTelemetry
import app.subscription7.SubscriptionType
import epaper.subscription.model.IntroUiState
import kotlinx.coroutines.launch

/**
 * Exposes the subscription intro screen as LiveData, loaded when the view model is created and again
 * on retry; a trial start creates an order through the order use case.
 */
class SubscriptionIntroViewModel2(
  val fetchSubscriptionIntroUseCase: SubscriptionIntroDataUseCase,
  val createOrderUsecase: CreateOrderUseCase,
  private val subscriptionTelemetry: SubscriptionTelemetry,

  ) : ViewModel() {
  @JvmField val mutableUiState = MutableLiveData<IntroUiState>()
  val uiState: LiveData<IntroUiState> = mutableUiState
  @JvmField val mutableButtonEnabled = MutableLiveData<Event<Boolean>>()
  val buttonEnabled: LiveData<Event<Boolean>> = mutableButtonEnabled
  @JvmField val mutableOpenEpaperEvent = MutableLiveData<Event<Boolean>>()
  val openEpaperEvent: LiveData<Event<Boolean>> = mutableOpenEpaperEvent
  @JvmField val mutableToastMessage = MutableLiveData<Event<String>>()
  val toastMessage: LiveData<Event<String>> = mutableToastMessage
  /**
   * Starts enabled; as an Event its value is consumed at most once through getContentIfNotHandled.
   */
  @JvmField val buttonEnabledState = Event(true)

  init {
    viewModelScope.launch {
      // Collects in viewModelScope, so the flow is cancelled when the view model is cleared; each
      // emission replaces the whole state.
      fetchIntroData(this@SubscriptionIntroViewModel2)
    }
    // Runs right after the launch is queued, so the intro is tracked once per view model, not per
    // emission.
    subscriptionTelemetry.trackIntroScreenOpened()
  }

  /** Reports the plan the reader picked (trial or premium). */
  fun publishSubTeleEvent(type: SubscriptionType) {
    subscriptionTelemetry.trackIntroOptionSelected(type)
  }

  /** Starts the trial order; its answer arrives on [buttonEnabled] and [toastMessage]. */
  fun createOrderRequest() {
    viewModelScope.launch { createOrderFromIntro(this@SubscriptionIntroViewModel2) }
  }

  /** Loads the intro texts again after a failure. */
  fun onRetryClicked() {
    viewModelScope.launch { fetchIntroData(this@SubscriptionIntroViewModel2) }
  }

}
