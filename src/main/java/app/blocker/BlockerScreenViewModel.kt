package app.blocker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.screen3.ScreenInfo
import app.telemetry.BlockerScreenTelemetry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import app.tracking.TrackingManager

public class BlockerScreenViewModel(
    val blockerScreenTelemetry: BlockerScreenTelemetry,
    val screenInfo: ScreenInfo
) : ViewModel() {

    /**
     * Json instance configured by variant 0 of [JsonConfigLambda].
     */
    val json: Json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    // Sends the event that the blocker screen was shown
    private fun logBlockerScreenEvent() {
        // Read at call time, so screenInfo must already hold the source screen when the ViewModel
        // is built.
        val src: String = screenInfo.current

        // Track the event
        TrackingManager.trackEvent(
            "App Update Blocker Screen Shown",
            mapOf("Source" to src),
            blockerScreenTelemetry.trackers,
        )
    }


    // Screen state; both properties refer to the same LiveData
    val mutableState: MutableLiveData<Any?> = MutableLiveData()
    /**
     * Alias of mutableState, so writes through either are seen by observers of both.
     */
    val state: MutableLiveData<Any?> = mutableState

    /**
     * Runs on construction, so the shown event is logged once per ViewModel instance, not per
     * screen redraw.
     */
    init {
        // Track the analytics event when the ViewModel is created
        this.logBlockerScreenEvent()

        // Launch the screen's background work
        viewModelScope.launch(
            block = BlockerLaunchCoroutine(this@BlockerScreenViewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
