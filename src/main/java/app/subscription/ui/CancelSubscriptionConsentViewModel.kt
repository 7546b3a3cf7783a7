package app.subscription.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import subscription.ObserveSubscriptionPlanUseCase
import app.subscription7.SubscriptionTelemetry
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import app.imagestory.ResultCollector
import kotlinx.coroutines.launch

/**
 * Loads consent data when created and logs the screen-open event once per ViewModel.
 */
class CancelSubscriptionConsentViewModel(private val getCancelSubscriptionData: ObserveSubscriptionPlanUseCase, subscriptionTelemetry: SubscriptionTelemetry) : ViewModel() {
  private val mutableData: MutableLiveData<Notifier> = MutableLiveData<Notifier>()

  val data: LiveData<Notifier>
    get() = mutableData

  /**
   * Never exposed or written within this class.
   */
  private val mutableEvent: MutableLiveData<Any> = MutableLiveData<Any>()

  init {
    viewModelScope.launch {
            val result = getCancelSubscriptionData(Unit)

            // The collector gets this ViewModel and mode 23 to route each emitted result.
            result.collect(ResultCollector(this@CancelSubscriptionConsentViewModel, 23))
        }

    // Tracking fires right after the launch, without waiting for the data to load.
    TrackingManager.trackEvent(
      "Subscription Cancellation Screen Opened",
      mapOf("Source" to subscriptionTelemetry.source.value),
      TrackingOptions(false, false, false, true)
    )
  }
}
