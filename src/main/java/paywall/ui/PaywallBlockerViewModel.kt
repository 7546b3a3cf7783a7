/*
 * Exposes whether the user's subscription is active and reports the audio paywall's telemetry
 * events. isPremiumActive maps each subscription entity to true only when its status is "ACTIVE",
 * collects in viewModelScope and emits only on change. The opened event stores the deep-link data,
 * and the upgrade, login and closed events reuse it, so firePodcastEventPaywallOpened should be
 * called first; until then, every property is sent as null.
 */
package paywall.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import app.subscription4.ObserveSubscriptionEntityUseCase
import kotlinx.coroutines.flow.map
import com.valbeto.libraries.actions.data.PodcastPaywallBlockerDeepLinkData
import telemetry.PodcastTelemetry

class PaywallBlockerViewModel
    constructor(
        isPremiumActiveUserDataFlowUseCase: ObserveSubscriptionEntityUseCase,
        private val podcastTelemetry: PodcastTelemetry,
    ) : ViewModel() {
        // A status sequence ACTIVE, ACTIVE, EXPIRED emits true then false, because
        // distinctUntilChanged drops the repeated true.
        val isPremiumActive =
            isPremiumActiveUserDataFlowUseCase(Unit)
                .map { it.subscriptionStatus == "ACTIVE" }
                .asLiveData(viewModelScope.coroutineContext)
                .distinctUntilChanged()
    
        /** The paywall's link as last opened; the click events report the same content. */
        private var paywall: PodcastPaywallBlockerDeepLinkData? = null

        // Reads the stored link once; each property is null when no paywall has been opened.
        private fun firePaywallEvent(eventName: String) {
            val data = paywall
            podcastTelemetry.track(
                eventName,
                mapOf(
                    "Source" to data?.source,
                    "Content ID" to data?.contentId?.toString(),
                    "Content Type" to data?.contentType,
                    "Article Lock Type" to data?.articleLockType,
                    "Audio Length" to data?.duration,
                ),
            )
        }

        fun firePodcastEventPaywallOpened(navArgs: PodcastPaywallBlockerDeepLinkData) {
            paywall = navArgs
            firePaywallEvent("Audio Paywall Opened")
        }

        fun firePodcastEventPaywallUpgradeClicked() = firePaywallEvent("Audio Paywall Upgrade Clicked")

        fun firePodcastEventPaywallLoginClicked() = firePaywallEvent("Audio Paywall Login Clicked")

        fun firePodcastEventPaywallClosed() = firePaywallEvent("Audio Paywall Closed")
    }
