/*
 * Routes LiveData emissions from several screens through one Observer class. The selector given at
 * construction picks a branch, and target and arg are cast to that branch's fragment, view or data
 * types. Branches 0 and 4 read one-time Event contents and turn them into deep-link navigation or
 * a back-stack result. Branch 1 sets up an animated menu action view, 2 and 3 push network state
 * to a list footer and log load errors, 5 to 7 forward to static handlers on their fragments, and
 * 8 opens a rewards deep link. Any other selector value is treated as a font size choice.
 */
package app.ui.clicks

import android.view.Menu
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import bravizo.EpaperDetailClickListener
import app.adapter.ActionItemFooter
import app.base.Event
import app.epaper.EpaperShareNudgeState
import app.errors.UserMessageException
import app.features.CategoryPreferenceState
import app.features.FetchUserProfile
import app.features.LoginDeepLinkState
import app.features.LoginFlowState
import app.features.LoginResult
import app.features.SyncPreferences
import app.features.UserProfileState
import logging.LoggerHolder
import app.nav.util.NavHelpers
import app.registry3.DeepLinks
import app.result.ErrorState
import app.result.NetworkState
import app.screen3.ScreenInfo
import com.bumptech.glide.c
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.features.apptheme.font.ui.FontSizeFragment
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.ui.LocalCitySelectionNavigationFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment
import com.valbeto.features.newsfeed.feed.ui.models.ShareNudgeState
import com.valbeto.features.profile.ui.profile.ProfileFragment
import com.valbeto.features.profile.ui.profile.RewardsAction
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.libraries.actions.data.CategoryPreferenceDeepLinkData
import com.valbeto.libraries.actions.data.LocalCitySelectionNavigationDeepLinkData
import com.valbeto.libraries.actions.data.LoginDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.libraries.actions.data.UserProfileDeepLinkData
import com.valbeto.libraries.actions.data.UserProfileFlowControllerDeepLinkData
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import com.google.android.material.appbar.MaterialToolbar
import org.json.JSONException
import org.json.JSONObject

/**
 * selector fixes the branch for the whole life of an instance. What target and arg hold depends on
 * the branch, so constructing an observer with a selector that does not match the objects passed
 * in fails with ClassCastException at the branch's first cast, not at construction.
 */
internal class StateObserver(
    val selector: Int,
    val target: Any?,
    val arg: Any?,
) : Observer<Any?> {
    /**
     * value is cast to the type each branch expects. A value whose class does not match throws
     * instead of being ignored, so each LiveData must be paired with the selector written for it.
     */
    override fun onChanged(value: Any?) {
        when (selector) {
            0 -> {
                val fragment = target as UserProfileFlowControllerFragment
                val deepLink = arg as UserProfileFlowControllerDeepLinkData
                val event = value as Event<UserProfileFlowControllerUiState>?
                LoggerHolder.v("initUiStateObserver 1 $event")
                // The elvis return exits when the event itself is null or getContentIfNotHandled
                // yields null, so in either case nothing navigates.
                when (event?.getContentIfNotHandled() ?: return) {
                    is UserProfileFlowControllerUiState.ShowLoginFlowScreen -> NavHelpers.openDeepLink(
                        c.n(LoginDeepLinkData(deepLink.source, deepLink.sourceSection, true, true)),
                        fragment.requireContext(),
                    )
                    is UserProfileFlowControllerUiState.ShowUserProfileScreen -> NavHelpers.openDeepLink(
                        c.n(UserProfileDeepLinkData(deepLink.source, deepLink.source, false, false)),
                        fragment.requireContext(),
                    )
                    is UserProfileFlowControllerUiState.Close -> fragment.findNavController().navigateUp()
                }
            }
            1 -> {
                val state = value as EpaperShareNudgeState
                val item = (arg as Menu).findItem(2131361893)
                val fragment = target as EpaperDetailFragment
                // requireContext and the view work below throw when the fragment is not attached,
                // so an emission arriving after detach is dropped here.
                if (fragment.isAdded) {
                    // Replacing the action view builds a fresh view on every emission, which is
                    // why the icon and click listener are set again each time.
                    item.setActionView(2131558752)
                    val actionView = item.actionView
                    if (actionView != null) {
                        val icon = actionView.findViewById<ImageView>(2131362645)
                        icon.setImageDrawable(AppCompatResources.getDrawable(icon.context, 2131231317))
                        actionView.setOnClickListener(EpaperDetailClickListener(fragment, 2))
                        // The nudge animation is played only once per state
                        if (!state.animationShown) {
                            // The flag is stored on the emitted state object itself. Re-delivery
                            // of that same instance therefore skips the animation, while a new
                            // state object with the flag still false plays it again.
                            state.animationShown = true
                            actionView.startAnimation(
                                AnimationUtils.loadAnimation(fragment.requireContext(), 2130772000),
                            )
                        }
                    }
                }
            }
            2 -> {
                val state = value as NetworkState<*>
                val fragment = arg as VideoDetailFragment
                // Only errors are rewrapped: the footer gets a UserMessageException built from a
                // string resource, with the original error passed alongside. Loading and success
                // states reach the footer unchanged.
                val footerState = if (state is ErrorState) {
                    ErrorState(UserMessageException(fragment.getString(2132017852), state.error))
                } else {
                    state
                }
                (target as ActionItemFooter).updateWith(footerState)
                // Telemetry runs after the footer update and only for errors. It reads the
                // unwrapped state rather than footerState, so the original error message is what
                // gets logged.
                if (state is ErrorState) {
                    val viewModel = fragment.viewModel
                    // A null error or a null message logs "_". For example, an ErrorState whose
                    // error has no message sends Error = _.
                    val message = state.error?.message ?: "_"
                    val telemetry = viewModel.telemetry
                    val screenInfo = telemetry.screenInfo
                    telemetry.trackEvent(
                        "Loading Error",
                        mapOf(
                            "Error" to message,
                            "Content ID" to "Video Section",
                            "Source" to screenInfo.source,
                            "Source Section" to screenInfo.sourceSection,
                            "Content Type" to screenInfo.contentType,
                        ),
                    )
                }
            }
            // Same handling as selector 2, but the fragment is a VideoFeedFragment. An edit to
            // either branch has to be mirrored in the other to keep footer text and telemetry keys
            // alike.
            3 -> {
                val state = value as NetworkState<*>
                val fragment = arg as VideoFeedFragment
                val footerState = if (state is ErrorState) {
                    ErrorState(UserMessageException(fragment.getString(2132017852), state.error))
                } else {
                    state
                }
                (target as ActionItemFooter).updateWith(footerState)
                if (state is ErrorState) {
                    val viewModel = fragment.viewModel
                    val message = state.error?.message ?: "_"
                    val telemetry = viewModel.telemetry
                    val screenInfo = telemetry.screenInfo
                    telemetry.trackEvent(
                        "Loading Error",
                        mapOf(
                            "Error" to message,
                            "Content ID" to "Video Section",
                            "Source" to screenInfo.source,
                            "Source Section" to screenInfo.sourceSection,
                            "Content Type" to screenInfo.contentType,
                        ),
                    )
                }
            }
            4 -> {
                val fragment = target as LoginFlowControllerFragment
                val deepLink = arg as LoginFlowControllerDeepLinkData
                val event = value as Event<LoginFlowState>?
                LoggerHolder.v("initUiStateObserver 1 $event")
                // Each LoginFlowState subtype maps to one action. The deep-link states reuse
                // source fields from the controller's deep link, while FetchUserProfile and
                // SyncPreferences only call the fragment's view model and do not navigate.
                when (val state = event?.getContentIfNotHandled() ?: return) {
                    is LoginDeepLinkState -> NavHelpers.openDeepLink(
                        c.n(
                            LoginDeepLinkData(
                                deepLink.source,
                                deepLink.sourceSection,
                                deepLink.showSkip,
                                deepLink.showClose,
                            ),
                        ),
                        fragment.requireContext(),
                    )
                    is UserProfileState -> NavHelpers.openDeepLink(
                        c.n(UserProfileDeepLinkData(deepLink.source, deepLink.source, true, true)),
                        fragment.requireContext(),
                    )
                    is CategoryPreferenceState -> NavHelpers.openDeepLink(
                        c.n(CategoryPreferenceDeepLinkData(deepLink.source, true)),
                        fragment.requireContext(),
                    )
                    is LoginResult -> {
                        // The result is written to the previous entry's savedStateHandle before
                        // navigateUp, because after navigating the previous entry is a different
                        // one. With no previous entry the write is skipped, but navigation still
                        // happens.
                        fragment.findNavController().previousBackStackEntry
                            ?.savedStateHandle
                            ?.set("isLoginFlowSuccess", state.isSuccess)
                        fragment.findNavController().navigateUp()
                    }
                    is FetchUserProfile -> fragment.viewModel.fetchUserProfile()
                    is SyncPreferences -> fragment.viewModel.syncUserPreferences()
                }
            }
            // Selectors 5 and 6 pass target, arg and value, in that order, to the fragment
            // handlers.
            5 -> NewsDetailFragment.onSaveArticleShareNudge(
                 target as NewsDetailFragment,
                 arg as MaterialToolbar,
                 value as ShareNudgeState,
            )
            6 -> LocalCitySelectionNavigationFragment.onLocalNewsNavigationEvent(
                 target as LocalCitySelectionNavigationFragment,
                 arg as LocalCitySelectionNavigationDeepLinkData,
                 value as Event<LocalCitySelectionFeedNavigationUiState>,
            )
            // Here target is the overlay ImageView and arg is the host fragment, the reverse of
            // the other delegating branches.
            7 -> NewsFeedViewPagerHostFragment.onGameVisitedForOverlay(
                 target as ImageView,
                 arg as NewsFeedViewPagerHostFragment,
                 value as Boolean,
            )
            8 -> {
                val screenInfo = target as ScreenInfo
                val fragment = arg as ProfileFragment
                // The content is read once. A null content or a null action leaves the screen
                // unchanged.
                val action = (value as Event<RewardsAction?>).getContentIfNotHandled()
                if (action != null) {
                    val uri = action.uri
                    // data is turned into a string and parsed again as a JSON object, so its
                    // toString must yield object JSON.
                    val dataJson = action.data.toString()
                    val source = screenInfo.contentType
                    val link = JSONObject()
                    link.put("uri", uri)
                    // JSONObject.put returns the same object, so on success parsedLink is link
                    // itself holding both uri and data. On a JSONException it is null, and the
                    // only effect is the log line.
                    val parsedLink: JSONObject? = try {
                        link.put("data", JSONObject(dataJson))
                    } catch (e: JSONException) {
                        LoggerHolder.e("Error while parsing $dataJson in openViaActionsDeepLinkableData")
                        null
                    }
                    val intent = if (parsedLink != null) {
                        // The payload is nested one level deeper. For a uri value u and data {},
                        // the string passed on is {"link":{"uri":u,"data":{}}}.
                        val deepLinkJson = JSONObject()
                        deepLinkJson.put("link", parsedLink)
                        // The screen's contentType, not its source, is what goes to createIntent
                        // as the source argument.
                        DeepLinks.createIntent(deepLinkJson.toString(), source)
                    } else {
                        null
                    }
                    // No activity starts when parsing failed or when createIntent gave null.
                    if (intent != null) {
                        fragment.startActivity(intent)
                    }
                }
            }
            else -> {
                (value as Event<Int>).getContentIfNotHandled()?.let { size ->
                    val view = target as View
                    // Sizes 2 and 3 check their own radio buttons. Any other value, for example 1
                    // or 5, checks the third button, and applyTextSize still receives the raw
                    // size.
                    when (size) {
                        2 -> view.findViewById<RadioButton>(2131362789).isChecked = true
                        3 -> view.findViewById<RadioButton>(2131362665).isChecked = true
                        else -> view.findViewById<RadioButton>(2131362193).isChecked = true
                    }
                    (arg as FontSizeFragment).applyTextSize(size)
                }
            }
        }
    }
}
