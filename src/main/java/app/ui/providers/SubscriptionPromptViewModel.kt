package app.ui.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import app.session.VideoAppSessionProps
import app.state.FloatState
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.video.state.MarkVideoViewed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import videofeed.items.VideoFeedItem

/**
 * Collects subscription prompt data for the whole life of the view model and records prompt
 * telemetry and viewed videos for the feed screen.
 */
class SubscriptionPromptViewModel(
    private val getVideoSubscriptionPromptDataUseCase: RequestVideoSubscriptionUseCase,
    private val subscriptionTelemetry: SubscriptionTelemetry,
    private val markVideoViewedUseCase: MarkVideoViewed,
    private val videoAppSessionProps: VideoAppSessionProps,
) : ViewModel() {
    
    private val mutablePromptData =
        MutableLiveData(Event<RequestVideoSubscriptionUseCase.SubscriptionPromptData?>(null))
    val promptData: LiveData<Event<RequestVideoSubscriptionUseCase.SubscriptionPromptData?>> = mutablePromptData
    
    private val mutableSubscriptionState = MutableLiveData<SubscriptionState>()
    val subscriptionState: LiveData<SubscriptionState> = mutableSubscriptionState
    
    /**
     * Pairs the last prompt position with a float state; loading a prompt replaces only the
     * position and keeps the float state.
     */
    private var currentState: Pair<Int?, FloatState> = null to FloatState.NONE

    private val mutableOpenEvent = MutableLiveData<VideoSubscriptionData>()
    val openEvent: LiveData<VideoSubscriptionData> = mutableOpenEvent
    
    private var loadJob: Job? = null

    init {
        viewModelScope.launch {
            // Runs until viewModelScope is cancelled; each emission is wrapped in a fresh Event.
            getVideoSubscriptionPromptDataUseCase(Unit).collect { data ->
                mutablePromptData.value = Event(data)
            }
        }
    }

    // Cancels a pending prompt load before starting the next one
    fun loadVideoPrompt(position: Int, videoFeedItem: VideoFeedItem, showClose: Boolean) {
        // Only the latest call's tracking runs to completion; a job cancelled before it starts
        // records nothing.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            currentState = position to currentState.second
            videoAppSessionProps.markSubscriptionPromptShown()
            subscriptionTelemetry.trackPromptShowed(videoId = videoFeedItem.id)
            // A close tracking event is recorded together with the shown event whenever the close
            // option is offered.
            if (showClose) {
                subscriptionTelemetry.trackPromptClose(videoId = videoFeedItem.id)
            }
        }
    }
    
    fun onVideoViewed(item: VideoFeedItem) {
        // Requires both a story id and the deprioritize content flag; otherwise the view is not
        // recorded.
        if (item.storyId != null && FeatureResolver.get(AppConfigKey.DEPRIORITIZE_CONTENT_ENABLE)) {
            viewModelScope.launch {
                markVideoViewedUseCase.markVideoViewed(item.storyId)
            }
        }
    }
}
