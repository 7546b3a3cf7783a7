/*
 * Loads feedback-screen strings through two use cases and exposes each as an Event in its own
 * LiveData, plus a Boolean for dev mode that devModeWorkerScheduler writes. The view requests a
 * load by passing one of the companion constants to launchLoader, which starts a coroutine in
 * viewModelScope and posts only successful results, so failures leave the LiveData untouched.
 * Creating the view model sends a screen-visit analytics event.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.result.Success
import app.loaders.FetchProfileUseCase
import app.loaders.MembershipStatusTextUseCase
import app.loaders.SetDevModeUseCase
import app.rewards.tracking.RewardsAnalyticsTracker
import app.share.AppActions
import app.tracking.TrackingOptions
import kotlinx.coroutines.launch

internal class FeedbackViewModel(
    internal val appContext: Context,
    private val getFeedbackDataUseCase: FetchProfileUseCase,
    private val getFeedbackPremiumDataUseCase: MembershipStatusTextUseCase,
    val profileTelemetry: RewardsAnalyticsTracker,
    val profileSettingHelper: AppActions,
    internal val setDevModeUseCase: SetDevModeUseCase,
) : ViewModel() {
    /**
     * Each mutable backing field is private and exposed through a read-only LiveData getter, so
     * only this class posts the four feedback values.
     */
    private val feedbackDataState = MutableLiveData<Event<String>>()
    val feedbackData: LiveData<Event<String>>
        get() = feedbackDataState

    private val premiumFeedbackState = MutableLiveData<Event<String>>()
    val premiumFeedbackData: LiveData<Event<String>>
        get() = premiumFeedbackState

    private val feedbackStatusState = MutableLiveData<Event<String>>()
    val feedbackStatus: LiveData<Event<String>>
        get() = feedbackStatusState

    private val feedbackResultState = MutableLiveData<Event<String>>()
    val feedbackResult: LiveData<Event<String>>
        get() = feedbackResultState

    /**
     * Internal rather than private so the devModeWorkerScheduler extension in this module can set
     * it.
     */
    internal val profileState = MutableLiveData<Boolean>()
    val profile: LiveData<Boolean>
        get() = profileState

    init {
        // Runs once per instance, reading the current screen info from the tracker to tag the
        // visit source and section.
        val screenInfo = profileTelemetry.screenInfo
        profileTelemetry.trackEvent(
            "Feedback Screen Visited",
            mapOf(
                "Source" to screenInfo.current,
                "Source Section" to screenInfo.section,
            ),
            TrackingOptions(cleverTap = true),
        )
    }

    /**
     * Indices 1 to 3 all call the same profile use case and differ only in which LiveData receives
     * the string; only FEEDBACK_RESULT uses the membership text use case. Any other index throws
     * IllegalArgumentException synchronously, before any coroutine starts.
     */
    fun launchLoader(loaderIndex: Int) {
        when (loaderIndex) {
            FEEDBACK_DATA ->
                viewModelScope.launch {
                    val response =
                        getFeedbackDataUseCase(
                            Unit,
                        )
                    // Setting value directly works because viewModelScope runs on the main thread
                    // by default.
                    if (response is Success) {
                        feedbackDataState.value = Event(response.data)
                    }
                }

            PREMIUM_FEEDBACK_DATA ->
                viewModelScope.launch {
                    val response =
                        getFeedbackDataUseCase(
                            Unit,
                        )
                    if (response is Success) {
                        premiumFeedbackState.value = Event(response.data)
                    }
                }

            FEEDBACK_STATUS ->
                viewModelScope.launch {
                    val response =
                        getFeedbackDataUseCase(
                            Unit,
                        )
                    if (response is Success) {
                        feedbackStatusState.value = Event(response.data)
                    }
                }

            FEEDBACK_RESULT ->
                viewModelScope.launch {
                    val response =
                        getFeedbackPremiumDataUseCase(
                            Unit,
                        )
                    if (response is Success) {
                        feedbackResultState.value = Event(response.data)
                    }
                }

            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Values passed to launchLoader; they start at 1, so 0 is rejected like any other unknown
     * index.
     */
    companion object {
        const val FEEDBACK_DATA = 1
        const val PREMIUM_FEEDBACK_DATA = 2
        const val FEEDBACK_STATUS = 3
        const val FEEDBACK_RESULT = 4
    }
}
