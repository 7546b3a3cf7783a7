package epaper.subscription.intro

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.subscription7.SubscriptionTelemetry
import app.subscription4.CreateOrderUseCase
import com.valbeto.epaper.subscription.intro.model.IntroUiState
import pipeline.SubscriptionStatusUseCase
import kotlinx.coroutines.launch

/**
 * ViewModel for Subscription Intro screen.
 */
class SubscriptionIntroViewModel(
    val fetchSubscriptionIntroUseCase: SubscriptionStatusUseCase,
    val createOrderUsecase: CreateOrderUseCase,
    val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {

    /**
     * The mutable holders stay public, but observers should read the read-only views declared
     * beside them.
     */
    val mutableUiState = MutableLiveData<IntroUiState>()
    val uiState: LiveData<IntroUiState> = mutableUiState

    val mutableOpenEpaper = MutableLiveData<Event<Boolean>>()
    val openEpaper: LiveData<Event<Boolean>> = mutableOpenEpaper

    val mutableButtonEnabled = MutableLiveData<Event<Boolean>>()
    val buttonEnabled: LiveData<Event<Boolean>> = mutableButtonEnabled

    val mutableToastMessage = MutableLiveData<Event<String>>()
    val toastMessage: LiveData<Event<String>> = mutableToastMessage

    /**
     * This event is created once, so its content can be consumed only once across every place that
     * posts it.
     */
    val openEpaperEvent = Event(true)

    init {
        // The fetch is launched before the screen view is tracked, yet the launched coroutine may
        // not have started when tracking runs.
        viewModelScope.launch {
            // The tag string passed here identifies this caller to the status use case; the other
            // intro flow passes a different one.
            fetchSubscriptionIntroUseCase("EpaperDetail_getSubscriptionIntroData").collect(
                EpaperDetailIntroCollector(this@SubscriptionIntroViewModel)
            )
        }
        subscriptionTelemetry.trackScreenView()
    }
}
