package epaper.subscription.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.subscription7.SubscriptionTelemetry
import kotlinx.coroutines.launch

/**
 * Loads expire data once per view model and forwards results to a collector.
 */
class SubscriptionExpireViewModel(
  private val fetchSubscriptionExpireUseCase: SubscriptionExpireDataUseCase,
  private val subscriptionTelemetry: SubscriptionTelemetry
) : ViewModel() {
  val mutableExpireState = MutableLiveData<ExpireUiState>()
  val expireState: LiveData<ExpireUiState> = mutableExpireState
  private val mutableExpireError = MutableLiveData<SubscriptionExpireError>()
  val expireError: LiveData<SubscriptionExpireError> = mutableExpireError
  val mutableOpenEpaperEvent = MutableLiveData<Event<Boolean>>()
  val openEpaperEvent: LiveData<Event<Boolean>> = mutableOpenEpaperEvent

  init {
    viewModelScope.launch {
      // The collector, not this class, decides which LiveData receives each result.
      fetchSubscriptionExpireUseCase.invoke("getSubscriptionExpireData")
        .collect(ExpireDataCollector(this@SubscriptionExpireViewModel))
    }
  }

  /** Loads the expiry texts again (the layout's retry button). */
  suspend fun onSubscribeClick() {
    fetchSubscriptionExpireUseCase.invoke("getSubscriptionExpireData")
      .collect(ExpireDataCollector(this@SubscriptionExpireViewModel))
  }

  /** Reports the screen's opening with the kind of expiry it shows. */
  fun sendScreenOpenedEvent(type: String) {
    subscriptionTelemetry.trackExpireScreenOpened(type)
  }
}
