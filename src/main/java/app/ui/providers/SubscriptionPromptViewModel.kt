package app.ui.providers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.features2.FeatureResolver
import app.remoteconfig.AppConfigKey
import session.VideoAppSessionProps
import status.ReadStatus
import app.registry3.DeepLinkResult
import app.registry3.toDeepLink
import app.result.Success
import app.video.state.Param
import com.valbeto.libraries.actions.data.OfferControllerDeepLinkData
import subscription.mapper.VideoSubscriptionStatusData
import app.subscription4.RequestVideoSubscriptionUseCase
import app.subscription7.SubscriptionTelemetry
import app.video.state.MarkVideoViewed
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import videofeed.items.VideoFeedItem

/**
 * The video summary's view model: asks for a video's subscription prompt when playback reaches
 * the threshold, records viewed videos and opens the offer from a prompt.
 */
class SubscriptionPromptViewModel internal constructor(
    private val getVideoSubscriptionPromptDataUseCase: RequestVideoSubscriptionUseCase,
    val subscriptionTelemetry: SubscriptionTelemetry,
    private val markVideoViewedUseCase: MarkVideoViewed,
    private val videoAppSessionProps: VideoAppSessionProps,
) : ViewModel() {
    
    /** True while a subscription prompt shows over the video. */
    private val mutablePromptData = MutableLiveData(false)
    val promptData: LiveData<Boolean> = mutablePromptData
    
    /** The prompt asked for at a row position, with the story's subscription status. */
    private val mutableSubscriptionState = MutableLiveData<Event<Pair<Int, VideoSubscriptionStatusData>>>()
    val subscriptionState: LiveData<Event<Pair<Int, VideoSubscriptionStatusData>>> = mutableSubscriptionState
    
    /**
     * Pairs the last prompt position with a float state; loading a prompt replaces only the
     * position and keeps the float state.
     */
    var promptState: Pair<Int?, ReadStatus> = null to ReadStatus.NONE

    private val mutableOpenEvent = MutableLiveData<DeepLinkResult>()
    val openEvent: LiveData<DeepLinkResult> = mutableOpenEvent
    
    private var loadJob: Job? = null


    // Cancels a pending prompt load before starting the next one
    fun loadVideoPrompt(position: Int, videoFeedItem: VideoFeedItem, showClose: Boolean) {
        // Only the latest call's tracking runs to completion; a job cancelled before it starts
        // records nothing.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            promptState = position to promptState.second
            videoAppSessionProps.markSubscriptionPromptShown()
            // The story's video status (the billing service answers for a user without a
            // subscription); a status carrying a prompt shows it over the video.
            val result = getVideoSubscriptionPromptDataUseCase(videoFeedItem.storyId.toString())
            val status = ((result as? Success)?.data as? Success)?.data ?: return@launch
            mutablePromptData.value = status.prompt != null
            mutableSubscriptionState.value = Event(position to status)
        }
        // The seek threshold that also counts the video as watched asks with showClose set.
        if (showClose) onVideoViewed(videoFeedItem)
    }
    
    fun onVideoViewed(item: VideoFeedItem) {
        // Requires both a story id and the deprioritize content flag; otherwise the view is not
        // recorded.
        if (item.storyId != null && FeatureResolver.get(AppConfigKey.deprioritizeContentEnable)) {
            viewModelScope.launch {
                markVideoViewedUseCase(Param(item.storyId, lastModifiedTimeStamp = item.modifiedTime?.time))
            }
        }
    }

    /** A prompt's subscribe button: the offer screen opens for the story, as from a paywall. */
    fun onSubscribeClick(item: VideoFeedItem) {
        mutableOpenEvent.value = OfferControllerDeepLinkData(source = "Video", contentId = item.storyId?.toString(), isFromPayWall = true).toDeepLink()
    }
}
