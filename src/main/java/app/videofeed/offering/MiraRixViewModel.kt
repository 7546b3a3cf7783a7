package app.videofeed.offering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import providers.GetMiraRix
import app.state.FloatState
import app.galnemex.VideoEventSender
import app.galnemex.VideoPlaybackInfo
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts fetching the offering as soon as it is built.
 */
internal class MiraRixViewModel(
    videoAppSessionProps: FloatState,
    val getMiraRixUseCase: GetMiraRix,
    val miraRixTelemetry: VideoEventSender
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Event<Boolean>>()
    val loadingLiveDataView: LiveData<Event<Boolean>> get() = loadingLiveData

    val offeringLiveData = MutableLiveData<Event<MiraRixData?>>()
    val offeringLiveDataView: LiveData<Event<MiraRixData?>> get() = offeringLiveData

    val errorLiveData = MutableLiveData<Event<Throwable?>>()
    val errorLiveDataView: LiveData<Event<Throwable?>> get() = errorLiveData

    /** The offering's video (its MiraRixData), or the countdown's Event(true): each plays the video. */
    val videoLiveData = MutableLiveData<Event<Any?>>()
    val videoLiveDataView: LiveData<Event<Any?>> get() = videoLiveData

    val videoAppSessionProps: FloatState

    /**
     * Starts false.
     */
    val requestInFlight: AtomicBoolean = AtomicBoolean(false)

    var countDownTimer: MiraRixCountdownTimer? = null
    var secondaryCountDownTimer: MiraRixCountdownTimer? = null

    init {
        this.videoAppSessionProps = videoAppSessionProps
        // Runs in viewModelScope, so it stops when the view model is cleared.
        viewModelScope.launch { fetchMiraRix() }
    }

    /**
     * latency is in milliseconds; integer division reports whole seconds, e.g. 1999 becomes 1.
     */
    fun trackMiraRixRequest(latency: Long, id: String) {
        val current = miraRixTelemetry.screenInfo.current
        miraRixTelemetry.sendEvent(
            "Video Offering Requested",
            mapOf(
                Pair<String, Any>("Source", current),
                Pair<String, Any>("Content ID", id),
                Pair<String, Any>("Latency", latency / 1000),
                Pair<String, Any?>("Source Section", miraRixTelemetry.screenInfo.section)
            )
        )
    }

    /** The loaded offering's video: the screen keeps it and plays (the link's video URL). */
    fun getVideoContent(offering: MiraRixData) {
        videoLiveData.value = Event(offering)
    }

    /**
     * How far the offering's video was watched when the screen was left ([method]: back or the
     * video's end). Event and property names follow trackMiraRixRequest's (no file names them).
     */
    fun trackVideoConsumed(contentId: String, playbackState: VideoPlaybackInfo, method: String) {
        miraRixTelemetry.sendEvent(
            "Video Offering Consumed",
            mapOf(
                Pair("Source", miraRixTelemetry.screenInfo.current),
                Pair("Content ID", contentId),
                Pair("Method", method),
                Pair("Current Duration", playbackState.currentLengthInMs / 1000),
                Pair("Source Section", miraRixTelemetry.screenInfo.section),
            )
        )
    }

    /**
     * Stops both countdowns so no tick fires after the view model is cleared.
     */
    override fun onCleared() {
        countDownTimer?.cancel()
        secondaryCountDownTimer?.cancel()
        super.onCleared()
    }
}
