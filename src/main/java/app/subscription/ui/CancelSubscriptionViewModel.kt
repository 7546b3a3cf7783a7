/*
 * Starts the cancellation as soon as the view model is created. A collector that gets this
 * instance handles the use case's flow, and CancelSubscriptionResult values are exposed through
 * the read-only result, backed by the internal mutableResult.
 */
package app.subscription.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription4.CancelSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import kotlinx.coroutines.launch

class CancelSubscriptionViewModel(private val cancelSubscription: CancelSubscriptionUseCase, subscriptionTelemetry: SubscriptionTelemetry) : ViewModel() {
  internal val mutableResult: MutableLiveData<CancelSubscriptionResult> = MutableLiveData<CancelSubscriptionResult>()

  val result: LiveData<CancelSubscriptionResult>
    get() = mutableResult

  init {
    viewModelScope.launch {
            val result = cancelSubscription(Unit)
            result.collect(CancelSubscriptionResultCollector(this@CancelSubscriptionViewModel))
    }

    // Logged at construction whatever the cancellation later yields, so it records the request
    // rather than its outcome.
    TrackingManager.trackEvent(
      "Subscription Cancelled",
      mapOf("Source" to subscriptionTelemetry.screenInfo.current),
      TrackingOptions(false, false, false, true)
    )
  }
}
