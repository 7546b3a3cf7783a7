package epaper.subscription.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.subscription4.CreateOrderUseCase
import app.subscription7.SubscriptionTelemetry
import epaper.subscription.model.IntroUiState
import kotlinx.coroutines.launch
import pipeline.SubscriptionDetailsUseCase

/**
 * Exposes the subscription intro screen as LiveData, loaded once when the view model is created;
 * the order use case is held but not called here.
 */
class SubscriptionIntroViewModel2(
  private val fetchSubscriptionIntroUseCase: SubscriptionDetailsUseCase,
  private val createOrderUsecase: CreateOrderUseCase,
  private val subscriptionTelemetry: SubscriptionTelemetry,

  ) : ViewModel() {
  private val mutableUiState = MutableLiveData<IntroUiState>()
  val uiState: LiveData<IntroUiState> = mutableUiState
  private val mutableButtonEnabled = MutableLiveData<Boolean>()
  val buttonEnabled: LiveData<Boolean> = mutableButtonEnabled
  private val mutableOpenEpaperEvent = MutableLiveData<Event<Boolean>>()
  val openEpaperEvent: LiveData<Event<Boolean>> = mutableOpenEpaperEvent
  private val mutableToastMessage = MutableLiveData<Event<String>>()
  val toastMessage: LiveData<Event<String>> = mutableToastMessage
  /**
   * Starts enabled; as an Event its value is consumed at most once through getContentIfNotHandled.
   */
  val buttonEnabledState = Event(true)

  init {
    viewModelScope.launch {
      // Collects in viewModelScope, so the flow is cancelled when the view model is cleared; each
      // emission replaces the whole state.
      fetchSubscriptionIntroUseCase().collect { mutableUiState.value = it }
    }
    // Runs right after the launch is queued, so the intro is tracked once per view model, not per
    // emission.
    subscriptionTelemetry.trackIntroShown()
  }

}
