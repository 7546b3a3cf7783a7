package epaper.subscription.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imagestory.ResultCollector
import app.subscription7.SubscriptionTelemetry
import kotlinx.coroutines.launch
import pipeline.SubscriptionPlansUseCase

/**
 * Loads expire data once per view model and forwards results to a collector.
 */
class SubscriptionExpireViewModel(
  private val fetchSubscriptionExpireUseCase: SubscriptionPlansUseCase,
  private val subscriptionTelemetry: SubscriptionTelemetry
) : ViewModel() {
  private val mutableExpireState = MutableLiveData<ExpireUiState>()
  val expireState: LiveData<ExpireUiState> = mutableExpireState
  private val mutableExpireError = MutableLiveData<SubscriptionExpireError>()
  val expireError: LiveData<SubscriptionExpireError> = mutableExpireError

  init {
    viewModelScope.launch {
      // The request key and the number 19 are passed to ResultCollector as given; the collector,
      // not this class, decides which LiveData receives each result.
      fetchSubscriptionExpireUseCase.invoke("getSubscriptionExpireData")
        .collect(ResultCollector(this@SubscriptionExpireViewModel, 19))
    }
  }
}
