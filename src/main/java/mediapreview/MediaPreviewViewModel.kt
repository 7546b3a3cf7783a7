/*
 * Holds the video preview screen's state and decides, per content id, whether to interrupt
 * playback for a subscription prompt. requestNudge asks the subscription use case for the video's
 * status. Depending on the prompt's view type, it emits either a nudge deep link together with a
 * pause signal or a blocker event, and then reports meter figures. nudgeState records which
 * content's nudge was opened or continued. Setting it to CONTINUE emits the resume signal, and
 * after that a request for the same id does nothing. SendVideoRequest writes the share state.
 */
package mediapreview

import app.registry3.toDeepLink
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remoteconfig.AppConfigKey
import com.valbeto.libraries.actions.data.MediaPreviewSubscriptionNudgeDeepLinkData
import app.registry3.DeepLinkResult
import app.base.Event
import app.features2.FeatureResolver
import jobs.JobCancelHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.map
import status.ReadStatus as NudgeState
import app.result.Success
import app.result.unwrapOrNull
import app.subscription7.SubscriptionTelemetry
import app.subscription4.RequestVideoSubscriptionUseCase
import subscription.mapper.VideoSubscriptionStatusData

internal class MediaPreviewViewModel constructor(
    internal val appContext: Context,
    private val getVideoSubscriptionPromptDataUseCase: RequestVideoSubscriptionUseCase,
    val subscriptionTelemetry: SubscriptionTelemetry,
) : ViewModel() {
    private var nudgeJob: Job? = null
    internal val mutableState = MutableLiveData(MediaPreviewVideoUiState(false))
    val state: LiveData<MediaPreviewVideoUiState> = mutableState
    /**
     * Starts with an empty event so the nudge has a value before any request is made.
     */
    private val mutableNudge = MutableLiveData<Event<DeepLinkResult?>>(Event(null))
    val nudge: LiveData<Event<DeepLinkResult?>> = mutableNudge
    private val mutableBlocker = MutableLiveData<Event<VideoSubscriptionStatusData>>()
    val blocker: LiveData<Event<VideoSubscriptionStatusData>> = mutableBlocker
    /** The blocker covers the video: the screen shows its overlay. */
    val showProgress: LiveData<Boolean> = blocker.map { true }
    private val mutablePauseVideo = MutableLiveData<Unit>()
    val pauseVideo: LiveData<Unit> = mutablePauseVideo
    private val mutableResumeVideo = MutableLiveData<Unit>()
    val resumeVideo: LiveData<Unit> = mutableResumeVideo

    /** The nudge of a content id; a nudge moved to CONTINUE plays the video on. */
    var nudgeState: Pair<String?, NudgeState> = null to NudgeState.NONE
        set(value) {
            field = value
            // Example: a scrub past the threshold on id A sets (A, OPENED). Once the state becomes
            // (A, CONTINUE), resume fires and later requests for A return early.
            if (value.second == NudgeState.CONTINUE) mutableResumeVideo.value = Unit
        }

    fun requestNudge(
        contentId: String,
        pageSource: String,
        isInline: Boolean,
    ) {
        // Cancelling the running request first means only the latest request's answer can emit a
        // nudge or a blocker.
        JobCancelHelper.cancel(nudgeJob)
        nudgeJob =
            viewModelScope.launch {
                // Nothing to do when the paywall is off or the user already continued with this content.
                if (!FeatureResolver.resolve(AppConfigKey.hybDigitalPaywall).toString().toBoolean() ||
                    contentId == nudgeState.component1() &&
                    nudgeState.component2() == NudgeState.CONTINUE
                ) {
                    return@launch
                }
                // Any result other than Success, including an empty one, is ignored.
                when (val response = getVideoSubscriptionPromptDataUseCase(contentId).unwrapOrNull()) {
                    is Success<*> -> {
                        val result = response.data as VideoSubscriptionStatusData
                        // A status without a prompt returns here, before the meter figures are
                        // reported.
                        val blocker = result.prompt ?: return@launch
                        when (blocker.viewType) {
                            "NUDGE" -> {
                                // When several CTAs share a type, the last one's text wins.
                                var okCta: String? = null
                                var cancelCta: String? = null
                                blocker.cta.filterNotNull().forEach {
                                    when (it.type) {
                                        "PREMIUM" -> okCta = it.text
                                        "CLOSE" -> cancelCta = it.text
                                    }
                                }
                                // OPENED does not emit resume; only CONTINUE does.
                                nudgeState = contentId to NudgeState.OPENED
                                // These LiveData writes run on viewModelScope, which dispatches on
                                // the main thread that setValue requires.
                                mutableNudge.value =
                                    Event(
                                        (MediaPreviewSubscriptionNudgeDeepLinkData(
                                                source = pageSource,
                                                header = blocker.header,
                                                subHeader = blocker.subHead,
                                                premiumText = okCta,
                                                freeText = cancelCta,
                                                contentId = contentId,
                                                contentType =
                                                    if (isInline) {
                                                        "Article Inline Video"
                                                    } else {
                                                        "Article Preview Video"
                                                    },
                                            )).toDeepLink(),
                                    )
                                // The video pauses while the nudge covers it.
                                mutablePauseVideo.value = Unit
                            }

                            "BLOCKER" -> mutableBlocker.value = Event(result)
                        }
                        // Reported for every status that has a prompt, including view types other
                        // than NUDGE and BLOCKER, whenever paywall stats are present.
                        result.paywallStats?.let {
                            SubscriptionTelemetry.trackMeterStatus(
                                meterCount = it.remainingStories,
                                totalMeterCount = it.meterLimit,
                                meterEndDate = it.meterEndDate,
                            )
                        }
                    }
                    else -> {}
                }
            }
    }
}
