package paywall.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.subscription4.ObserveSubscriptionEntityUseCase
import telemetry.PodcastTelemetry

class PaywallBlockerViewModel
    constructor(
        isPremiumActiveUserDataFlowUseCase: ObserveSubscriptionEntityUseCase,
        private val podcastTelemetry: PodcastTelemetry,
    ) : ViewModel() {
        // The flow is collected only while the LiveData has active observers; distinctUntilChanged
        // keeps repeated equal values from reaching observers.
        val isPremiumActive =
            isPremiumActiveUserDataFlowUseCase(Unit)
                .asLiveData(viewModelScope.coroutineContext)
                .distinctUntilChanged()
    }
