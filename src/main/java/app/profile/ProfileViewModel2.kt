package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.Event
import app.loaders.FetchProfileUseCase
import app.rewards.tracking.RewardsAnalyticsTracker
import app.share.AppActions

class ProfileViewModel2(
    val getFeedbackDataUseCase: FetchProfileUseCase,
    val profileSettingHelper: AppActions,
    val profileTelemetry: RewardsAnalyticsTracker
) : ViewModel() {

    /**
     * Each value is wrapped in Event so it is consumed once across redelivery.
     */
    val state = MutableLiveData<Event<Unit>>()

    /**
     * Exposes the same LiveData instance under a second name.
     */
    val stateEvents = state
}
