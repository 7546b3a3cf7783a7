/*
 * Handles taps for many unrelated screens and list rows through one listener type whose integer id
 * picks the action. At click time the stored target is cast to the class that id expects, and the
 * branch then navigates back, sends a tracking event, forwards a message or callback, or calls a
 * static click handler. The id and the target's class must be paired when the listener is created,
 * because a mismatch only shows as a cast failure on the first click.
 */
package app.ui.clicks

import app.adapter.RetryStateViewHolder
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.location.databinding.NotificationSettingBinding
import app.callbacks.CallbackDispatcher
import cysatra.AdapterEventListener
import cysatra.CategoryPreferenceViewHolder
import com.valbeto.epaper.epaperedition.ui.EpaperDetailControllerFragment
import com.valbeto.epaper.epaperedition.ui.EpaperImageFragment
import com.valbeto.epaper.epapermain.ui.EpaperFragment
import com.valbeto.epaper.magazine.ui.MagazineFragment
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment
import com.valbeto.features.newsfeed.detail.ui.liveblog.BlogItemViewHolder
import com.valbeto.features.newsfeed.detail.ui.paywall.PaywallNudgeDialogFragment
import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment
import com.valbeto.features.newsfeed.feed.ui.CityViewHolder
import com.valbeto.features.rewardsqr.ui.QrInfoFragment
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.libraries.actions.data.NotificationPermissionDeepLinkData
import com.valbeto.libraries.actions.data.QrScannerDeeplinkData
import com.valbeto.library.web.ui.WebViewFallbackActivity
import com.valbeto.library.web.ui.WebViewFragment
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import di.CountryCodeViewHolder
import di.SharedModule
import deeplink.toDeepLink
import bravizo.EpaperPageFragment
import app.base.Event
import app.migration.AppEventHandler
import app.feedback3.FeedbackWidgetViewHolder
import kotlinx.coroutines.launch
import app.listitems.ListItemViewHolder
import app.listitems.RajyaItemViewHolder
import app.listitems.SharedInstanceHolder
import app.nav.util.NavHelpers
import notification.prompt.NotificationPromptAnalytics
import app.notifications.NewsFeedNotificationViewHolder
import app.notifications.NotificationSectionFragment
import app.notifications.PromptMessage
import referral.ReferralTracker
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import trending.TrendingTopicViewHolder

/**
 * Click listener that runs the handler selected by [id]; [target] is the object that handler acts on.
 */
class ClickHandler(
    private val target: Any,
    private val id: Int,
) : View.OnClickListener {

    /**
     * The clicked view v is used only by id 23 and ids 26 onward; the other branches act on the
     * target alone.
     */
    override fun onClick(v: View) {
        val t = target
        when (id) {
            // The close event is logged before navigateUp, while the fragment and its ViewModel
            // are still reachable; the tracking options come from casting the handler's target
            // field.
            0 -> { val f = t as UserProfileFlowControllerFragment; val handler = f.getViewModel().eventHandler; AppEventHandler.logTechEvent(handler, mapOf("Tech Event Name" to "loginControllerStatus", "Tech Property 1" to "UserProfileLoginFlow", "Tech Property 2" to "Close"), handler.target as TrackingOptions); f.findNavController().navigateUp() }
            // The deep link is built from the screen's current value, wrapped in a one-shot Event
            // and stored in the ViewModel's state for an observer to act on.
            1 -> { val vm = (t as QrInfoFragment).getViewModel(); val deeplink = QrScannerDeeplinkData(vm.screenInfo.current); vm.mutableQrState.value = Event(deeplink.toDeepLink()) }
            // The prompt click is tracked with Google Analytics UA, GA4 and NetCore on and
            // WebEngage off, and then the notification-permission deep link is opened with
            // "Notification Section" as its source and no page view.
            2 -> { val f = t as NotificationSectionFragment; val c = f.getViewModel().promptAnalytics; TrackingManager.trackEvent(event = "In-App Prompt Clicked", props = NotificationPromptAnalytics.notificationPromptParams(c.screenInfo.current), options = TrackingOptions(trackGaUA = true, trackGaGA4 = true, trackWebEngage = false, trackNetCore = true)); NavHelpers.openDeepLink(deeplinkData = NotificationPermissionDeepLinkData("Notification Section").toDeepLink(), context = f.requireContext(), pageView = null) }
            3 -> (t as NewsFeedNotificationViewHolder).sendMessage(PromptMessage)
            4 -> (t as RetryStateViewHolder).retryCallback.invoke()
            5 -> (t as BookmarkFragment).findNavController().navigateUp()
            6 -> (t as EpaperDetailControllerFragment).findNavController().navigateUp()
            7 -> (t as EpaperImageFragment).findNavController().navigateUp()
            // trackPageView runs in viewModelScope, so a pending call is cancelled if the
            // ViewModel is cleared.
            8 -> { val vm = (t as EpaperPageFragment).getViewModel(); vm.viewModelScope.launch { vm.trackPageView() } }
            // This follows the same log-then-navigate order as id 0, but uses the referral tracker
            // and its own options.
            9 -> { val f = t as ReferralLoginFlowControllerFragment; val tracker = f.getViewModel().tracker; ReferralTracker.trackTechEvent(tracker, mapOf("Tech Event Name" to "loginControllerStatus", "Tech Property 1" to "ReferralLoginFlow", "Tech Property 2" to "Close"), tracker.options); f.findNavController().navigateUp() }
            10 -> { val vh = t as ListItemViewHolder; (vh.itemClickListener as CallbackDispatcher).invoke(vh.getAdapterPosition()) }
            11 -> (t as RajyaItemViewHolder).sendMessage(SharedInstanceHolder)
            // Pending binding changes are applied to the row's views before the click callback
            // receives the position.
            12 -> { val vh = t as ListItemViewHolder; ((vh).binding as NotificationSettingBinding).executePendingBindings(); (vh.itemClickListener as CallbackDispatcher).invoke(vh.getAdapterPosition()) }
            13 -> (t as VideoDetailFragment).findNavController().navigateUp()
            14 -> (t as WebViewFragment).findNavController().navigateUp()
            15 -> { val f = t as WebViewFallbackActivity; f.finish() }
            16 -> (t as EpaperFragment).findNavController().navigateUp()
            // This branch passes the binding adapter position, while ids 10 and 12 pass
            // getAdapterPosition.
            17 -> { val vh = t as TrendingTopicViewHolder; vh.onItemClickListener.invoke(vh.getBindingAdapterPosition()) }
            18 -> (t as FeedbackWidgetViewHolder).params.action.invoke()
            // The false result is written to the previous back-stack entry before navigating up,
            // so that screen can read it; with no previous entry, nothing is written and only the
            // navigation and the close call run.
            19 -> { val f = t as LoginFlowControllerFragment; val previous = f.findNavController().previousBackStackEntry; previous?.savedStateHandle?.set("isLoginFlowSuccess", false); f.findNavController().navigateUp(); f.getViewModel().onLoginFlowClosed() }
            20 -> (t as CategoryPreferenceViewHolder).sendMessage(AdapterEventListener)
            // The completion result is set on the previous screen before navigating up, so it is
            // in place when that screen resumes.
            21 -> { val f = t as CategoryPreferenceFragment; NavHelpers.setPreviousNavigationResult(f, bundleOf("navigation_result_key" to "category_pref_completed")); f.findNavController().navigateUp() }
            22 -> (t as CountryCodeViewHolder).sendMessage(SharedModule)
            // Here the target is the navigation action itself, and the NavController is found from
            // the clicked view.
            23 -> Navigation.findNavController(v).navigate(t as NavDirections)
            // Consumption is tracked with "Skip Button" before leaving, and the result key carries
            // the deep link's source back to the previous screen.
            24 -> { val f = t as MiraRixFragment; f.trackVideoConsumed("Skip Button"); f.navigateBackWithResult("onboarding_video_skip", f.getDeepLinkData().source) }
            25 -> (t as MagazineFragment).findNavController().navigateUp()
            26 -> BlogItemViewHolder.onShareClick(t as BlogItemViewHolder, v)
            27 -> PaywallNudgeDialogFragment.onBackPressClicked(t as PaywallNudgeDialogFragment, v)
            28 -> BaseNewsFeedFragment.onUpdateButtonClicked(t as BaseNewsFeedFragment, v)
            else -> CityViewHolder.onCityClick(t as CityViewHolder, v)
        }
    }
}
