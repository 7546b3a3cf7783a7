package app.subscription.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import subscription.ObserveSubscriptionStatusUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.imagestory.ResultCollector
import kotlinx.coroutines.launch

/**
 * Starts the cancellation as soon as the ViewModel is created.
 */
class CancelSubscriptionViewModel(private val cancelSubscription: ObserveSubscriptionStatusUseCase, subscriptionTelemetry: SubscriptionTelemetry) : ViewModel() {
  private val mutableResult: MutableLiveData<Notifier> = MutableLiveData<Notifier>()

  val result: LiveData<Notifier>
    get() = mutableResult

  init {
    viewModelScope.launch {
            val result = cancelSubscription(Unit)
            // Mode 24 tells the collector to deliver results for this ViewModel.
            result.collect(ResultCollector(this@CancelSubscriptionViewModel, 24))
    }

    // Logged right after the launch, before the cancellation result arrives.
    TrackingManager.trackEvent(
      "Subscription Cancelled",
      mapOf("Source" to subscriptionTelemetry.source.value),
      TrackingOptions(false, false, false, true)
    )
  }
}
