/*
 * Observes one-shot onboarding events and turns each into navigation on the controller fragment.
 * Most kinds open a screen through a deep link built from their data. CloseController either opens
 * the feed or an external link, or finishes the activity, and CloseControllerWithCta starts an
 * intent built from its action JSON. Every deep link names the onboarding flow as its source.
 */
package app.controller.state

import androidx.lifecycle.Observer
import app.base.Event
import app.nav.util.NavHelpers
import app.registry3.DeepLinkOpenable
import app.registry3.DeepLinks
import app.registry3.toDeepLink
import com.valbeto.features.onboard.ui.OnBoardFlowControllerFragment
import com.valbeto.libraries.actions.data.GpsSelectionDeepLinkData
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import com.valbeto.libraries.actions.data.MiraRixDeepLinkData
import com.valbeto.libraries.actions.data.NewsFeedHomeDeepLinkData
import com.valbeto.libraries.actions.data.NotificationPermissionPromptDeepLinkData
import timber.log.Timber

/**
 * Runs each onboarding step that OnboardingViewModel emits on its controller screen: opens the
 * step's screen by its deep link, or closes the flow (the role of the R8-merged ActionHandler kind
 * 19, whose body this is).
 */
class OnboardingEventObserver(val frag: OnBoardFlowControllerFragment) : Observer<Event<OnboardingEvent>> {

    override fun onChanged(value: Event<OnboardingEvent>) {
        when (val it = value.getContentIfNotHandled()) {
            // Null content takes no action, as do event kinds with no branch here,
            // GdprConsentResult among them.
            null -> {
            }
            is GpsSelection -> {
                // The GPS screen is opened marked as onboarding.
                NavHelpers.openDeepLink(GpsSelectionDeepLinkData(
                        source = "Onboarding Flow",
                        isOnboarding = true).toDeepLink(), frag.requireContext())
            }
            is RajyaSelection -> {
                // The event's GDPR flag is handed on in the location controller's deep link.
                val showGdprConsent = it.showGdprConsent
                Timber.d("GDPR : onboardcontrollerfragment : open location controller")
                NavHelpers.openDeepLink(LocationControllerDeepLinkData(
                        source = "Onboarding Flow",
                        skippable = true,
                        isOnboarding = true, showGdprConsent = showGdprConsent).toDeepLink(), frag.requireContext())
            }
            is NotificationPermission -> {
                // The permission prompt is told that onboarding is completed.
                NavHelpers.openDeepLink(NotificationPermissionPromptDeepLinkData(
                        source = "Onboarding Flow",
                        onBoardCompleted = true).toDeepLink(), frag.requireContext())
            }
            is OnboardingVideo -> {
                // The video URL and loading text are carried from the event into the video
                // screen's deep link.
                NavHelpers.openDeepLink(MiraRixDeepLinkData(
                        videoUrl = it.videoUrl,
                        loadingText = it.loadingText,
                        source = "Onboarding Flow").toDeepLink(), frag.requireContext())
            }
            is CloseController -> {
                // An incomplete onboarding closes the whole activity; a completed one goes to
                // the feed home unless an external deep link was given.
                if (it.isBoardCompleted) {
                    // A null deepLinkData counts as no external link.
                    val externalDeeplink = frag.deepLinkData?.externalDeeplink
                    if (externalDeeplink.isNullOrEmpty()) {
                        NavHelpers.openDeepLink(NewsFeedHomeDeepLinkData(source = "Onboarding Flow").toDeepLink(), frag.requireContext(), 2131362872)
                    } else {
                        // The raw external link is opened as given, wrapped in DeepLinkOpenable,
                        // with the same extra argument as the feed route.
                        NavHelpers.openDeepLink(DeepLinkOpenable(externalDeeplink), frag.requireContext(), 2131362872)
                    }
                } else {
                    frag.requireActivity().finish()
                }
            }
            is CloseControllerWithCta -> {
                // A null source is passed on as an empty string.
                frag.startActivity(DeepLinks.internalNavIntent(it.ctaActionJson, it.source ?: ""))
            }
        }
    }
}
