package app.videofeed.offering

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.providers.GetMiraRixUseCase
import app.state.FloatState
import app.galnemex.VideoEventSender
import com.valbeto.libraries.core.video.data.source.local.MiraRixData
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Starts fetching the offering and observing the session as soon as it is built.
 */
class MiraRixViewModel(
    videoAppSessionProps: FloatState,
    val getMiraRixUseCase: GetMiraRixUseCase,
    val miraRixTelemetry: VideoEventSender
) : ViewModel() {

    val loadingLiveData = MutableLiveData<Event<Boolean>>()
    val loadingLiveDataView: LiveData<Event<Boolean>> get() = loadingLiveData

    val offeringLiveData = MutableLiveData<Event<MiraRixData?>>()
    val offeringLiveDataView: LiveData<Event<MiraRixData?>> get() = offeringLiveData

    val errorLiveData = MutableLiveData<Event<Throwable?>>()
    val errorLiveDataView: LiveData<Event<Throwable?>> get() = errorLiveData

    val videoLiveData = MutableLiveData<Event<VideoAppSession?>>()
    val videoLiveDataView: LiveData<Event<VideoAppSession?>> get() = videoLiveData

    val videoAppSessionProps: FloatState

    /**
     * Starts false.
     */
    val requestInFlight: AtomicBoolean = AtomicBoolean(false)

    var countDownTimer: OnboardingCountdownTimer? = null
    var secondaryCountDownTimer: OnboardingCountdownTimer? = null

    init {
        this.videoAppSessionProps = videoAppSessionProps
        // Both jobs run in viewModelScope, so they stop when the view model is cleared.
        viewModelScope.launch { fetchMiraRix() }
        viewModelScope.launch { observeSession() }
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
                Pair<String, Any>("Source Section", miraRixTelemetry.screenInfo.section)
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
