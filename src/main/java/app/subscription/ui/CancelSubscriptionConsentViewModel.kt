/*
 * Loads the cancellation consent data once, when the view model is created, and hands the result
 * stream to a collector that gets this instance. The UI reads Notifier states through the
 * read-only data, while the internal mutableData stays writable inside the module. A screen-opened
 * event is also logged at creation.
 */
package app.subscription.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.subscription4.GetCancelSubscriptionDataUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import kotlinx.coroutines.launch

class CancelSubscriptionConsentViewModel(private val getCancelSubscriptionData: GetCancelSubscriptionDataUseCase, subscriptionTelemetry: SubscriptionTelemetry) : ViewModel() {
  internal val mutableData: MutableLiveData<Notifier> = MutableLiveData<Notifier>()

  val data: LiveData<Notifier>
    get() = mutableData

  /**
   * Not written within this class; the fragment opens the success screen on each value.
   */
  val mutableEvent: MutableLiveData<Any> = MutableLiveData<Any>()

  init {
    // Runs in viewModelScope, so collection stops when the view model is cleared, and the tracking
    // call below does not wait for it.
    viewModelScope.launch {
            val result = getCancelSubscriptionData(Unit)

            result.collect(CancelSubscriptionDataCollector(this@CancelSubscriptionConsentViewModel))
        }

    // Sent once per instance, with the source screen read at construction.
    TrackingManager.trackEvent(
      "Subscription Cancellation Screen Opened",
      mapOf("Source" to subscriptionTelemetry.screenInfo.current),
      TrackingOptions(false, false, false, true)
    )
  }
}
