package mediapreview

import app.registry3.toDeepLink
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.remoteconfig.AppConfigKey
import com.valbeto.libraries.actions.data.MediaPreviewSubscriptionNudgeDeepLinkData
import deeplink.DeepLink
import app.base.Event
import app.features2.FeatureResolver
import jobs.JobCancelHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import status.ReadStatus
import app.result.Success
import resulthandling.ResultHandler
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
     * Starts with an empty event so observers get a value holding no deep link.
     */
    private val mutableNudge = MutableLiveData<Event<DeepLink?>>(DateUtils.eventOf(null))
    val nudge: LiveData<Event<DeepLink?>> = mutableNudge
    private val mutableBlocker = MutableLiveData<Event<VideoSubscriptionStatusData>>()
    val blocker: LiveData<Event<VideoSubscriptionStatusData>> = mutableBlocker
    private var subscriptionState: Pair<String?, ReadStatus> = null to ReadStatus.NONE

    fun requestNudge(
        contentId: String,
        pageSource: String,
        isInline: Boolean,
    ) {
        // Only the latest nudge request runs; an earlier one still in flight is cancelled first.
        JobCancelHelper.cancel(nudgeJob)
        nudgeJob =
            viewModelScope.launch {
                // Nothing to do when the paywall is off or the user already continued with this content.
                if (!FeatureResolver.resolve(AppConfigKey.hybDigitalPaywall).toBoolean() ||
                    contentId == subscriptionState.component1() &&
                    subscriptionState.component2() == ReadStatus.CONTINUE
                ) {
                    return@launch
                }
                when (val response = ResultHandler.handle(getVideoSubscriptionPromptDataUseCase(contentId))) {
                    is Success<*> -> {
                        val result = response.data as VideoSubscriptionStatusData
                        // A success without a prompt shows nothing and, returning here, also skips
                        // the paywall stats below.
                        val blocker = result.prompt ?: return@launch
                        when (blocker.viewType) {
                            "NUDGE" -> {
                                var okCta: String? = null
                                var cancelCta: String? = null
                                // Later CTAs of the same type overwrite earlier ones; types other
                                // than PREMIUM and CLOSE are ignored.
                                blocker.cta.forEach {
                                    when (it.type) {
                                        "PREMIUM" -> okCta = it.text
                                        "CLOSE" -> cancelCta = it.text
                                    }
                                }
                                // Marks this content as opened; only CONTINUE for the same content
                                // id suppresses later requests, so OPENED still allows new nudges.
                                subscriptionState = contentId to ReadStatus.OPENED
                                mutableNudge.value =
                                    Event(
                                        (MediaPreviewSubscriptionNudgeDeepLinkData(
                                                title = blocker.header,
                                                description = blocker.subHead,
                                                okCta = okCta,
                                                cancelCta = cancelCta,
                                                pageSource = pageSource,
                                                contentId = contentId,
                                                contentMagazine =
                                                    if (isInline) {
                                                        "Article Inline Video"
                                                    } else {
                                                        "Article Preview Video"
                                                    },
                                            )).toDeepLink(),
                                    )
                            }

                            "BLOCKER" -> mutableBlocker.value = Event(result)
                        }
                        // Stats are tracked for nudge, blocker and unknown view types alike.
                        result.paywallStats?.let {
                            subscriptionTelemetry.trackPaywallStats(
                                articleShown = it.articleShown,
                                videoComplete = it.videoComplete,
                                paywallType = it.paywallType,
                            )
                        }
                    }
                    else -> {}
                }
            }
    }
}
