/*
 * Routes observed values to screen-specific handlers, using a case number fixed at construction to
 * choose the branch and the cast. Each branch casts the observed value and the host object to the
 * types it expects, and then opens a deep link, moves within the navigation graph, shows a toast,
 * updates a binding or forwards a tracking call. Most branches unwrap an Event with
 * getContentIfNotHandled and act only when that call returns non-null content. The object holds no
 * state besides host and caseId, so it relies entirely on being created with a host whose type
 * matches the branch its caseId selects.
 */
package app.webbridge

import bravizo.DetailNavEvent
import bravizo.EmptyState
import bravizo.ErrorState
import bravizo.LoadingState
import bravizo.ShowSubscriptionExpire
import bravizo.SuccessState
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.base.Event
import app.deeplink7.BaseDeepLinkActivity
import app.deeplink7.ResolvedDeepLink
import app.di5.PermissionState
import app.feedback.FeedbackIntentBuilder
import app.features.FailUserProfile
import app.features.SuccessUserProfile
import app.features.UserProfileResult
import app.holders.MagazineNavEvent
import app.holders.StaticItemOne
import app.holders.StaticItemThree
import app.holders.StaticItemTwo
import app.location.model.NotificationAutoStartInfo
import app.nav.util.NavHelpers
import app.registry3.DeepLinkResult
import app.registry3.DeepLinks
import android.content.Intent
import android.os.Parcelable
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailControllerFragment
import com.valbeto.epaper.epapermain.ui.EpaperMainFragment
import com.valbeto.epaper.magazine.ui.MagazineControllerFragment
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.gdprconsent.ui.GdprConsentFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewVideoFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedTabItemFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerHostFragment
import com.valbeto.features.newsfeed.feed.ui.NewsFeedViewPagerItemFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationAutoStartFragment
import com.valbeto.features.profile.ui.profile.ProfileSettingsHeadlessFragment
import com.valbeto.features.subscription.ui.SubscriptionStatusFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionConsentFragment
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import com.valbeto.libraries.actions.data.EpaperDetailSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.EpaperEditionInternalDeepLinkData
import com.valbeto.libraries.actions.data.EpaperHomeDeepLinkData
import com.valbeto.libraries.actions.data.EpaperMagazineInternalDeepLinkData
import com.valbeto.libraries.actions.data.EpaperSubsIntroDeepLinkData
import com.valbeto.libraries.actions.data.EpaperSubscriptionExpireDeepLinkData
import com.valbeto.libraries.actions.data.LocationControllerDeepLinkData
import com.valbeto.libraries.actions.data.LoginFlowControllerDeepLinkData
import com.valbeto.library.web.ui.WebViewFragment
import com.valbeto.loginprofilepreferences.ui.LoginFlowControllerFragment
import epaper.ui.CloseEpaper
import epaper.ui.EpaperNavEvent
import epaper.ui.NavigateToCitySelection
import epaper.ui.NavigateToEpaper
import epaper.ui.NavigateToLogin
import epaper.ui.NavigateToSubsIntro
import interaction.InteractiveTimeData
import keyboard.KeyboardUtils
import logging.LoggerHolder
import reporting.TrackingUtils
import app.result.CitySelectionIdle
import app.result.Result
import app.result.Success
import java.io.Serializable

/**
 * Lets one Observer class serve many screens: caseId selects the branch in onChanged, and host is
 * cast there to the fragment, activity, view or view model that branch needs. A host and caseId
 * that don't match fail with ClassCastException on the first delivered value, not at construction.
 */
class AdapterEventListener(
    val host: Any,
    val caseId: Int,
) : Observer<Any?> {
    /**
     * The value casts to generic Event or Result types are unchecked for the type argument, so a
     * wrong payload type only fails later, where the content is used. Branches that cast to a
     * non-null Event throw on a null value, while those that cast to a nullable type skip it.
     */
    override fun onChanged(value: Any?) {
        when (caseId) {
            // The GDPR consent screen opens any pending deep link with its own context; nothing
            // happens when the event yields null content.
            20 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()

                if (deepLink != null) {
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = (host as GdprConsentFragment).requireContext()
                    )
                }
            }

            19 -> {
                // This value type is nullable, so a null delivery is skipped here instead of
                // failing the cast.
                val event = value as Event<String?>?
                if (event != null) {
                    val message = event.getContentIfNotHandled()
                    if (message != null) {
                        val paymentStatusFragment = host as PaymentStatusFragment
                        val context = paymentStatusFragment.requireContext()
                        // The builder gets the message text with a fixed resource number and a
                        // null third argument; the resulting intent is only used if some activity
                        // can handle it.
                        val intent = FeedbackIntentBuilder(context).buildIntent(2132017477, message, null)
                        // If no activity resolves the intent, the branch skips both the start and
                        // the tracking call, which avoids the ActivityNotFoundException that
                        // startActivity would otherwise throw.
                        if (intent.resolveActivity(paymentStatusFragment.requireContext().packageManager) != null) {
                            // The start comes from the fragment's context rather than an activity
                            // call, so the intent is given its own task flag before launch.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            paymentStatusFragment.requireContext().startActivity(intent)
                            // Sharing is tracked only after the activity start, with the
                            // subscription id from this fragment's deep link data.
                            paymentStatusFragment.viewModel.trackFeedbackShared(
                                subscriptionId = paymentStatusFragment.deepLinkData.subscriptionId
                            )
                        }
                    }
                }
            }

            18 -> {
                // Turns a resolved deep link into a new activity intent, forwards its flags and
                // extras, and then finishes this activity.
                val activity = host as BaseDeepLinkActivity
                val event = value as Event<ResolvedDeepLink?>?
                if (event != null) {
                    val resolvedDeepLink = event.getContentIfNotHandled()
                    if (resolvedDeepLink != null) {
                        val logger = LoggerHolder.instance
                        // The log string is only built when at least one logging target exists,
                        // which avoids the interpolation cost when logging is off.
                        if (LoggerHolder.targets.isNotEmpty()) {
                            logger.log(2, null, "handleIntent  $event , resolvedDeepLink ->$resolvedDeepLink ")
                        }
                        val intent = NavHelpers.createIntent(activity, resolvedDeepLink.deepLink)
                        // These two flags are copied from the resolved link, so the started screen
                        // can tell an external launch apart and decide whether to clear its
                        // navigation graph.
                        intent.putExtra("extra_from_external_deeplink", resolvedDeepLink.fromExternalDeepLink)
                        intent.putExtra("extra_clear_nav_graph", resolvedDeepLink.clearNavGraph)
                        // The navigation source is carried over from the intent that started this
                        // activity; if that extra is absent, a null string is stored under the
                        // same key.
                        intent.putExtra(
                            "extra_sub_internal_nav_source",
                            activity.intent.getStringExtra("extra_sub_internal_nav_source")
                        )
                        // A null extras map adds nothing beyond the three fixed extras above.
                        val extras = resolvedDeepLink.extras
                        if (extras != null) {
                            // Copy each extra with the putExtra overload that fits its runtime type.
                            for (entry in extras.entries) {
                                // Every key must be a String; any other key type throws
                                // ClassCastException and stops the copy part way through.
                                val key = entry.key as String
                                // Order matters: String and the boxed primitives are all
                                // Serializable, so they must be matched before the Serializable
                                // branch to keep their typed overloads. A value that is both
                                // Serializable and Parcelable goes in as Serializable, and null or
                                // other types are silently dropped.
                                when (val extraValue = entry.value) {
                                    is String -> intent.putExtra(key, extraValue)
                                    is Int -> intent.putExtra(key, extraValue)
                                    is Boolean -> intent.putExtra(key, extraValue)
                                    is Float -> intent.putExtra(key, extraValue)
                                    is Double -> intent.putExtra(key, extraValue)
                                    is Char -> intent.putExtra(key, extraValue)
                                    is Byte -> intent.putExtra(key, extraValue)
                                    is Short -> intent.putExtra(key, extraValue)
                                    is Long -> intent.putExtra(key, extraValue)
                                    is Serializable -> intent.putExtra(key, extraValue)
                                    is Parcelable -> intent.putExtra(key, extraValue)
                                }
                            }
                        }
                        // After the new activity starts, this activity's intent is replaced with
                        // the reopenfromrecent link before finishing, so any later read of this
                        // activity's intent sees that link instead of the one just handled.
                        activity.startActivity(intent)
                        activity.intent = NavHelpers.createIntent(activity, DeepLinks.create("reopenfromrecent"))
                        activity.finish()
                    }
                }
            }

            // Same deep link handling as case 20, using the cancel-subscription consent screen's
            // context.
            17 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()

                if (deepLink != null) {
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = (host as CancelSubscriptionConsentFragment).requireContext()
                    )
                }
            }

            // Same deep link handling as case 20, using the subscription status screen's context.
            16 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()

                if (deepLink != null) {
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = (host as SubscriptionStatusFragment).requireContext()
                    )
                }
            }

            // Same deep link handling as case 20, using the media preview screen's context.
            15 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()

                if (deepLink != null) {
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = (host as MediaPreviewVideoFragment).requireContext()
                    )
                }
            }

            14 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()

                if (deepLink != null) {
                    // The search binding is dereferenced with !!, so an event arriving after the
                    // view binding was cleared throws here.
                    val exploreFragment = host as ExploreFragment
                    // Hide the search keyboard before leaving the screen.
                    KeyboardUtils.hideKeyboard(
                        exploreFragment.requireContext(),
                        exploreFragment.binding!!.editTextSearch
                    )
                    // The keyboard is hidden first, so it doesn't stay open over the screen the
                    // deep link opens.
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = exploreFragment.requireContext()
                    )
                }
            }

            // Same deep link handling as case 20, using the video summary screen's context.
            13 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()

                if (deepLink != null) {
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = (host as VideoSummaryFragment).requireContext()
                    )
                }
            }

            12 -> {
                // The event carries only Unit, so any non-null content just means the profile
                // settings screen should pop itself off the back stack.
                val event = value as Event<Unit?>
                val result = event.getContentIfNotHandled()
                if (result != null) {
                    (host as ProfileSettingsHeadlessFragment).findNavController().popBackStack()
                }
            }

            // Tab change requests are handed to the pager item fragment's companion handler, along
            // with the whole Event, so that handler decides whether to consume it.
            11 -> NewsFeedViewPagerItemFragment.onTabChangeRequest(
                host as NewsFeedViewPagerItemFragment,
                (value as Event<TabType>)
            )
            // Here the host is a TextView, not a fragment, and the unwrapped Result is passed on
            // to update the activity badge count.
            10 -> NewsFeedViewPagerHostFragment.onActivityBadgeCountChanged(
                host as TextView,
                (value as Result<Int>)
            )
            // Category page openings are delegated with the raw Event, so consumption happens
            // inside the tab item fragment's handler.
            9 -> NewsFeedTabItemFragment.onCategoryPageOpen(
                host as NewsFeedTabItemFragment,
                ((value as Event<String>))
            )
            8 -> {
                // Maps the magazine controller's navigation events to a magazine screen deep link,
                // a login deep link or closing the controller.
                val controllerFragment = (host as MagazineControllerFragment)
                val event = value as Event<MagazineNavEvent?>?
                val navEvent = event?.getContentIfNotHandled()
                // A null event and an already consumed event both end here with no navigation.
                if (navEvent != null) {
                    when (navEvent) {
                        is StaticItemThree -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(
                                    2,
                                    null,
                                    "MagazineControllerFragment navigate to magazine screen, filter:${controllerFragment.deepLinkData.filter}"
                                )
                            }
                            // The source, filter and title from the controller's own deep link
                            // data are carried into the internal magazine data unchanged.
                            val magazineScreenDeeplink = com.bumptech.glide.c.n(
                                EpaperMagazineInternalDeepLinkData(
                                    source = controllerFragment.deepLinkData.source,
                                    filter = controllerFragment.deepLinkData.filter,
                                    title = controllerFragment.deepLinkData.title
                                )
                            )
                            // popUpTill is given the magazine fragment id, so the back stack is
                            // trimmed to that destination when the magazine screen opens.
                            NavHelpers.openDeepLink(
                                deepLink = magazineScreenDeeplink,
                                context = controllerFragment.requireContext(),
                                popUpTill = R.id.magazine_fragment
                            )
                        }

                        is StaticItemTwo -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "MagazineControllerFragment navigate to login screen")
                            }
                            // The login flow data takes the controller's source, a fixed number,
                            // no prompt text and false.
                            NavHelpers.openDeepLink(
                                deepLink = com.bumptech.glide.c.n(
                                    LoginFlowControllerDeepLinkData(
                                        controllerFragment.deepLinkData.source,
                                        28,
                                        null,
                                        false
                                    )
                                ),
                                context = controllerFragment.requireContext()
                            )
                        }

                        is StaticItemOne -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "MagazineControllerFragment closure")
                            }
                            // Closing only navigates up one level; it doesn't pop to a chosen
                            // destination.
                            controllerFragment.findNavController().navigateUp()
                        }

                        else -> error("unknown magazine navigation event")
                    }
                }
            }

            7 -> {
                // Handles the user profile result of a login attempt. Ad parameters are fetched in
                // both outcomes, after login success has been recorded or after the error toast.
                val controllerFragment = (host as LoginFlowControllerFragment)
                val event = value as Event<UserProfileResult?>?
                val userProfileResult = event?.getContentIfNotHandled()
                if (userProfileResult != null) {
                    when (userProfileResult) {
                        is SuccessUserProfile -> {
                            val userProfileData = userProfileResult.userProfileData
                            // Country code and mobile number come from the controller fragment's
                            // own fields, together with the returned profile data.
                            controllerFragment.viewModel.onLoginSuccess(
                                countryCode = controllerFragment.countryCode,
                                mobile = controllerFragment.mobile,
                                userProfileData = userProfileData
                            )
                            controllerFragment.viewModel.fetchAdParams()
                        }

                        is FailUserProfile -> {
                            // The exception is turned into user-facing text by the fragment's
                            // exceptionMessageHelper before it is shown as a short toast.
                            Toast.makeText(
                                controllerFragment.requireContext(),
                                controllerFragment.exceptionMessageHelper.toUserMessage(
                                    userProfileResult.exception
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                            controllerFragment.viewModel.fetchAdParams()
                        }
                    }
                }
            }

            6 -> {
                // Maps e-paper home events to the edition screen, login, the subscription intro,
                // city selection or closing.
                val epaperMainFragment = (host as EpaperMainFragment)
                val event = value as Event<EpaperNavEvent?>?
                val epaperNavEvent = event?.getContentIfNotHandled()
                if (epaperNavEvent != null) {
                    when (epaperNavEvent) {
                        is NavigateToEpaper -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "EpaperMainFragment navigateToEpaperScreen")
                            }

                            val navController = epaperMainFragment.findNavController()
                            val currentDestination = navController.currentDestination

                            // Navigation happens only while the current destination is still the
                            // e-paper main fragment. Any other destination, or no destination at
                            // all, is reported through TrackingUtils instead, so a late event
                            // can't navigate from the wrong screen.
                            if (currentDestination?.id == R.id.epaperMainFragment) {
                                // The deep link data is cast to the home type, and a null source
                                // falls back to "e-Paper" before it goes into the ePaperSource
                                // argument.
                                val source = (epaperMainFragment.deepLinkData as EpaperHomeDeepLinkData).source ?: "e-Paper"
                                val args = bundleOf("ePaperSource" to source)
                                // The pop-up-to with inclusive true removes the main fragment, so
                                // pressing back on the edition screen skips it.
                                navController.navigate(
                                    R.id.epaperEditionFragment,
                                    args,
                                    NavOptions.Builder()
                                        .setPopUpTo(R.id.epaperMainFragment, true)
                                        .build()
                                )
                            } else {
                                TrackingUtils.trackException(
                                    category = "navigation_exception",
                                    exceptionDescription = "While navigate from main to list in epaper",
                                    exception = Exception("Navcontroller current destination")
                                )
                            }
                        }

                        is NavigateToLogin -> {
                            // Login is requested with "e-Paper" as the source, a fixed number, the
                            // localized unlock prompt and false.
                            val magazineScreenDeeplink = com.bumptech.glide.c.n(
                                LoginFlowControllerDeepLinkData(
                                    "e-Paper",
                                    24,
                                    epaperMainFragment.getString(R.string.login_prompt_text_unlock_epaper_edition),
                                    false
                                )
                            )
                            NavHelpers.openDeepLink(
                                deepLink = magazineScreenDeeplink,
                                context = epaperMainFragment.requireContext()
                            )
                        }

                        is NavigateToSubsIntro -> {
                            // The subscription intro link is built from default data with no
                            // values taken from the fragment.
                            val subsDeepLink = com.bumptech.glide.c.n(EpaperSubsIntroDeepLinkData())
                            NavHelpers.openDeepLink(
                                deepLink = subsDeepLink,
                                context = epaperMainFragment.requireContext()
                            )
                        }

                        is NavigateToCitySelection -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "EpaperMainFragment navigateToCitySelection")
                            }
                            // City selection opens with "e-Paper" as the source and false as the
                            // second argument.
                            NavHelpers.openDeepLink(
                                deepLink = com.bumptech.glide.c.n(LocationControllerDeepLinkData("e-Paper", false)),
                                context = epaperMainFragment.requireContext()
                            )
                        }

                        is CloseEpaper -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "EpaperMainFragment closure")
                            }
                            epaperMainFragment.findNavController().navigateUp()
                        }

                        else -> error("unknown epaper navigation event")
                    }
                }
            }

            5 -> {
                // Handles back requests from the web view. A plain back goes straight to the
                // activity, and the tracked variant records the page event first.
                val event = value as Event<DeliveryListener?>
                val listener = event.getContentIfNotHandled()

                if (listener != null) {
                    val webViewFragment = host as WebViewFragment
                    when (listener) {
                        is Back -> {
                            webViewFragment.requireActivity().onBackPressed()
                        }

                        is TrackedBack -> {
                            // The fragment's callback is read before tracking, and it stays
                            // disabled once this branch has run.
                            val onBackPressedCallbackLocal =
                                webViewFragment.onBackPressedCallback
                            webViewFragment.viewModel.trackInteractivePageEvent()
                            // Disabling the callback before calling onBackPressed keeps the
                            // dispatcher from routing this back press to the same callback again,
                            // so the press reaches the next handler or the default behaviour.
                            onBackPressedCallbackLocal.isEnabled = false
                            webViewFragment.requireActivity().onBackPressed()
                        }
                    }
                }
            }

            4 -> {
                // A null result, or any subtype other than the two below, leaves the prompt
                // unchanged.
                val result = value as Result<NotificationAutoStartInfo>?
                val fragment = (host as NotificationAutoStartFragment)
                when (result) {
                    is Success -> {
                        // On success, the title is stored, the data is bound and the prompt shown
                        // is tracked; the idle case below binds the same way but doesn't track.
                        val autoStartInfo = result.data
                        fragment.promptTitle = autoStartInfo.title
                        fragment.binding.item = autoStartInfo
                        // The fragment itself is set as the binding's viewModel variable.
                        fragment.binding.viewModel = fragment

                        val autoStartViewModel = fragment.viewModel
                        // The title passed to tracking is the one just stored from autoStartInfo.
                        val promptTitle = fragment.promptTitle
                        autoStartViewModel.trackPopUpPromptShown(
                            title = promptTitle,
                        )
                    }

                    is CitySelectionIdle -> {
                        val autoStartInfo = result.data
                        fragment.promptTitle = autoStartInfo.title
                        fragment.binding.item = autoStartInfo
                        fragment.binding.viewModel = fragment
                    }

                    else -> {
                    }
                }
            }

            3 -> {
                // Maps detail events to the edition screen, login, the subscription intro, the
                // expiry screen or closing. The when covers each case listed and has no else
                // branch.
                val controllerFragment = (host as EpaperDetailControllerFragment)
                val event = value as Event<DetailNavEvent?>?
                val detailNavEvent = event?.getContentIfNotHandled()
                if (detailNavEvent != null) {
                    when (detailNavEvent) {
                        is LoadingState -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "EpaperDetailControllerFragment navigate to magazine screen")
                            }
                            // The edition id, date, page number and name all come from this
                            // controller's deep link data, so the edition screen opens at the same
                            // page.
                            val deepLink = controllerFragment.deepLinkData
                            val magazineScreenDeeplink = com.bumptech.glide.c.n(
                                EpaperEditionInternalDeepLinkData(
                                    controllerFragment.deepLinkData.source,
                                    deepLink.editionId,
                                    deepLink.editionDate,
                                    deepLink.pageNumber,
                                    deepLink.editionName,
                                )
                            )
                            // popUpTill is given the magazine detail fragment id for this
                            // navigation.
                            NavHelpers.openDeepLink(
                                deepLink = magazineScreenDeeplink,
                                context = controllerFragment.requireContext(),
                                popUpTill = R.id.epaperMagazinDetailFragment
                            )
                        }

                        is SuccessState -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "EpaperDetailControllerFragment navigate to login screen")
                            }
                            NavHelpers.openDeepLink(
                                deepLink = com.bumptech.glide.c.n(
                                    LoginFlowControllerDeepLinkData(
                                        "e-Paper",
                                        24,
                                        controllerFragment.getString(R.string.login_prompt_text_unlock_epaper_edition),
                                        false
                                    )
                                ),
                                context = controllerFragment.requireContext()
                            )
                        }

                        is EmptyState -> {
                            NavHelpers.openDeepLink(
                                deepLink = com.bumptech.glide.c.n(EpaperDetailSubsIntroDeepLinkData()),
                                context = controllerFragment.requireContext()
                            )
                        }

                        is ShowSubscriptionExpire -> {
                            // The type carried by the expiry event is the only value passed into
                            // the expiry deep link data.
                            val deepLink = com.bumptech.glide.c.n(
                                EpaperSubscriptionExpireDeepLinkData(
                                    detailNavEvent.type
                                )
                            )
                            NavHelpers.openDeepLink(
                                deepLink = deepLink,
                                context = controllerFragment.requireContext()
                            )
                        }

                        is ErrorState -> {
                            val logger = LoggerHolder.instance
                            if (LoggerHolder.targets.isNotEmpty()) {
                                logger.log(2, null, "EpaperDetailControllerFragment closure")
                            }
                            controllerFragment.findNavController().navigateUp()
                        }
                    }
                }
            }

            2 -> {
                val event = (value as Event<PermissionState?>)
                val permissionState = event.getContentIfNotHandled()
                if (permissionState != null) {
                    val epaperCropFragment = (host as EpaperCropFragment)
                    // Type 1 shows the enabled toast and type 2 the disabled warning; any other
                    // type shows nothing.
                    when (permissionState.type) {
                        1 -> {
                            Toast.makeText(
                                epaperCropFragment.requireContext(),
                                R.string.text_selection_enabled,
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        2 -> {
                            Toast.makeText(
                                epaperCropFragment.requireContext(),
                                R.string.text_selection_disabled_warning,
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            1 -> {
                val event = value as Event<DeepLinkResult?>
                val deepLink = event.getContentIfNotHandled()
                if (deepLink != null) {
                    NavHelpers.openDeepLink(
                        deepLink = deepLink,
                        context = (host as BookmarkFragment).requireContext()
                    )
                }
            }

            0 -> {
                // Here the host is a view model, not a UI object, and only the event name from the
                // time data is forwarded to tracking.
                val event = value as Event<InteractiveTimeData?>
                val timeData = event.getContentIfNotHandled()
                if (timeData != null) {
                    (host as BaseWebBridgeViewModel).trackInteractiveTimeEvent(
                        eventName = timeData.eventName
                    )
                }
            }

            else -> {
                // Every caseId without its own branch, including negative values, lands here and
                // treats host as a View containing the radio buttons.
                val event = value as Event<Int?>
                val checkedOption = event.getContentIfNotHandled()

                if (checkedOption != null) {
                    val view = host as View
                    // Option 2 and option 3 each check their own button, and every other value,
                    // including 0 and 1, checks the third button.
                    when (checkedOption) {
                        2 -> view.findViewById<RadioButton>(2131362789).isChecked = true

                        3 -> view.findViewById<RadioButton>(2131362665).isChecked = true

                        else -> view.findViewById<RadioButton>(2131362193).isChecked = true
                    }
                }
            }
        }
    }
}
