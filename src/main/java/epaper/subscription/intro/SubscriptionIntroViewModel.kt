/*
 * Holds the intro screen's state and one-shot events as LiveData, each backed by a public JvmField
 * mutable field that code outside the class can set. Construction starts a fetch of the intro data
 * in viewModelScope and records that the screen opened. fetchIntroData repeats that fetch with the
 * same key, and createOrder starts the order flow in its own coroutine.
 */
package epaper.subscription.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.subscription7.SubscriptionTelemetry
import app.subscription4.CreateOrderUseCase
import app.subscription7.SubscriptionType
import epaper.subscription.model.IntroUiState
import kotlinx.coroutines.launch

/**
 * ViewModel for Subscription Intro screen.
 */
class SubscriptionIntroViewModel(
    val fetchSubscriptionIntroUseCase: SubscriptionIntroDataUseCase,
    val createOrderUsecase: CreateOrderUseCase,
    val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {

    /**
     * uiState is this same object typed read-only, so a value set on mutableUiState is what
     * observers of uiState receive.
     */
    @JvmField val mutableUiState = MutableLiveData<IntroUiState>()
    val uiState: LiveData<IntroUiState> = mutableUiState

    @JvmField val mutableOpenEpaper = MutableLiveData<Event<Boolean>>()
    val openEpaper: LiveData<Event<Boolean>> = mutableOpenEpaper

    @JvmField val mutableButtonEnabled = MutableLiveData<Event<Boolean>>()
    val buttonEnabled: LiveData<Event<Boolean>> = mutableButtonEnabled

    @JvmField val mutableToastMessage = MutableLiveData<Event<String>>()
    val toastMessage: LiveData<Event<String>> = mutableToastMessage

    @JvmField val openEpaperEvent = Event(true)

    /**
     * Runs at construction, so the fetch begins before any observer attaches; LiveData keeps the
     * latest value for observers that attach later.
     */
    init {
        viewModelScope.launch {
            fetchSubscriptionIntroUseCase("EpaperDetail_getSubscriptionIntroData").collect(
                CreateOrderCollector(this@SubscriptionIntroViewModel)
            )
        }
        // This runs as soon as launch returns, not after the fetch ends, because launch does not
        // wait for its coroutine.
        subscriptionTelemetry.trackIntroScreenOpened()
    }

    /** Loads the intro texts again after a failure. */
    fun fetchIntroData() {
        // Each call starts a new coroutine and earlier ones keep running, so repeated calls can
        // fetch in parallel.
        viewModelScope.launch {
            fetchSubscriptionIntroUseCase("EpaperDetail_getSubscriptionIntroData").collect(
                CreateOrderCollector(this@SubscriptionIntroViewModel)
            )
        }
    }

    /** Starts the trial order; its answer arrives on [openEpaper] and [toastMessage]. */
    fun createOrder() {
        // Inside launch, this is the coroutine's scope, which the createOrder extension hands to
        // its collector along with the view model.
        viewModelScope.launch { createOrder(this@SubscriptionIntroViewModel) }
    }

    /** Reports the plan the reader picked (trial or premium). */
    fun sendSubscriptionTypeAnalytics(premiumType: SubscriptionType) {
        subscriptionTelemetry.trackIntroOptionSelected(premiumType)
    }
}
