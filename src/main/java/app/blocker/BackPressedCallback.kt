/*
 * Handles a back press in one of many screens, with the screen picked by the integer `action`
 * passed at construction. `target` is cast to the type that action expects, so a mismatched pair
 * throws ClassCastException on the first back press. The callback starts enabled. Some branches
 * consume the press by navigating up, popping the back stack, showing a dialog or handing a result
 * string back to the previous screen. Branches 3, 8 and 18 can instead disable the callback and
 * call the activity's onBackPressed, so the next handler in the dispatcher runs. Nothing in this
 * class re-enables it afterwards.
 */
package app.blocker

import android.content.res.Configuration
import android.graphics.Matrix
import android.graphics.PointF
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import app.flow.continuations.ValidGpsLocation
import app.imagestory.BaseImageStoryFragment
import app.nav.util.NavHelpers
import bravizo.EpaperPageFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.epaper.subscription.ui.EpaperDetailSubscriptionIntroFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionExpireFragment
import com.valbeto.epaper.subscription.ui.EpaperSubscriptionIntroFragment
import com.valbeto.features.blockerscreen.ui.BlockerScreenActivity
import com.valbeto.features.categorypreference.ui.CategoryPreferenceFragment
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.features.locationselection.ui.RajyaSelectionFragment
import com.valbeto.features.login.ui.mobile.LoginFragment
import com.valbeto.features.login.ui.otp.OtpVerificationFragment
import com.valbeto.features.mediapreview.ui.MediaPreviewSubscriptionNudgeFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionPromptFragment
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.features.subscription.ui.cancelSubs.CancelSubscriptionSuccessFragment
import com.valbeto.features.subscription.ui.payment.PaymentStatusFragment
import com.valbeto.features.userprofile.ui.UserProfileFragment
import com.valbeto.features.videofeed.offering.ui.MiraRixFragment
import com.valbeto.features.videofeed.subscription.ui.VideoFeedSubscriptionNudgeFragment
import com.valbeto.libraries.androidcommons.imagezoom.ImageViewTouch
import com.valbeto.library.web.ui.WebViewFragment
import com.valbeto.notificationcenter.ui.NotificationCenterFragment
import com.valbeto.podcast.ui.paywall.PaywallBlockerFragment
import kotlin.system.exitProcess
import timber.log.Timber

@Suppress("UNCHECKED_CAST")
class BackPressedCallback<T : Any>(val target: T, val action: Int) :
    OnBackPressedCallback(true) {
    /**
     * The dispatcher calls this only while isEnabled is true, and each call runs exactly one
     * branch of the `when` below.
     */
    @Override
    override fun handleOnBackPressed() {
        // Actions 0 to 21 each name a concrete screen type, and any other value is treated as the
        // paywall blocker.
        when (action) {
            0 -> {
                // The blocker screen can't be left; back terminates the app
                (target as BlockerScreenActivity).moveTaskToBack(true)
                android.os.Process.killProcess(android.os.Process.myPid())
                exitProcess(1)

            }
            1 -> {
                (target as BaseImageStoryFragment).run {
                    // The back press is tracked before navigating, so the event is recorded even
                    // when navigateUp finds nothing to go up to.
                    viewModel.trackBackPress(
                        imageStoryId, widgetId, "Back Button"
                    )
                    findNavController().navigateUp()
                }
            }
            // The inclusive pop removes the scanner destination itself as well as anything stacked
            // above it.
            2 -> {
                (target as QrScannerFragment).findNavController()
                    .popBackStack(R.id.scannerFragment, true)
            }
            3 -> {
                (target as EpaperDetailFragment).apply {
                    // When the current page isn't an EpaperPageFragment or has no zoom view,
                    // control skips to the lines that disable the callback and re-dispatch.
                    val currentFragment = getCurrentPageFragment()
                    if (currentFragment is EpaperPageFragment) {
                        val zoomView: ImageViewTouch? = currentFragment.zoomView
                        if (zoomView != null) {
                            // In landscape the view is restored but there is no return, so
                            // execution still reaches the re-dispatch below and the press also
                            // leaves the screen.
                            if (currentFragment.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                currentFragment.restoreDefaultView()
                            } else if (zoomView.scale > zoomView.minScale) {
                                // Reset the zoom to the default scale, clamped to the allowed range
                                zoomView.zoomMatrix = Matrix()
                                // The default scale is clamped into [minScale, maxScale]. For
                                // example, a default of 3.0 with maxScale 2.5 becomes 2.5, and a
                                // default of 0.5 with minScale 1.0 becomes 1.0.
                                var scale = zoomView.getDefaultScale(zoomView.displayType)
                                zoomView.imageMatrix = zoomView.imageViewMatrix
                                // When the default already equals the current scale, zoomTo is
                                // skipped, but the matrix reset and the redraw below still happen.
                                if (scale != zoomView.scale) {
                                    if (scale > zoomView.maxScale) {
                                        scale = zoomView.maxScale
                                    }
                                    if (scale < zoomView.minScale) {
                                        scale = zoomView.minScale
                                    }
                                    val center: PointF = zoomView.center
                                    zoomView.zoomTo(scale, center.x, center.y)
                                }
                                zoomView.postInvalidate()
                                currentFragment.restoreDefaultView()
                                // Returning here consumes the press and leaves the callback
                                // enabled, so a later back press at default zoom can leave the
                                // screen.
                                return
                            }
                        }
                    }
                    // The callback must be disabled first, or requireActivity().onBackPressed()
                    // would route straight back into this callback and loop. It stays disabled
                    // afterwards. Portrait with scale at or below minScale also ends up here.
                    isEnabled = false
                    requireActivity().onBackPressed()
                }
            }
            4 -> {
                (target as CitySelectionFragment).apply {
                    // While the GPS layout is visible, back retries the GPS search and doesn't
                    // leave the screen.
                    if (binding.layoutGpsLocation.isVisible) {
                        viewModel.retryGpsLocationSearch(deepLinkData.isGpsEnabled)
                    } else if (deepLinkData.shouldShowPermission) {
                        showPermissionDialog()
                    } else {
                        // The result is null with the key "city_selection_closed". The last
                        // argument is true for any sourceName other than "Manual", null included.
                        returnResultAndGoBack(
                            null,
                            "city_selection_closed",
                            viewModel.sourceName != "Manual"
                        )
                    }
                }
            }
            5 -> {
                (target as GpsSelectionFragment).apply {
                    // While the GPS loading layout is visible, back asks for confirmation instead
                    // of leaving. Close reports "rajya_selection_skipped", and Stay dismisses the
                    // dialog.
                    if (binding.layoutGpsLoading.isVisible) {
                        // The dialog is stored in gpsDialog so a second back press doesn't stack
                        // another dialog while one is already showing.
                        if (gpsDialog == null || gpsDialog?.isShowing != true) {
                            gpsDialog = DialogBuilder(requireContext(), 2132082690)
                                .setMessage(R.string.what_will_be_lost)
                                .setNegativeButton(R.string.close) { _, _ ->
                                    navigateBackWithResult("rajya_selection_skipped")
                                }
                                .setPositiveButton(R.string.stay_here) { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .show()
                        }
                    } else {
                        // There are three outcomes: a ValidGpsLocation gives "success", any other
                        // non-null result gives "skipped", and no result at all gives "closed".
                        if (viewModel.gpsResult.value is ValidGpsLocation) {
                            navigateBackWithResult("rajya_selection_success")
                        } else {
                            viewModel.gpsResult.value?.let {
                                navigateBackWithResult(
                                    "rajya_selection_skipped"
                                )
                            } ?: navigateBackWithResult(
                                "rajya_selection_closed"
                            )
                        }
                    }
                }
            }
            6 -> {
                (target as RajyaSelectionFragment).apply {
                    // The result string depends only on whether the view model holds a selection.
                    if (viewModel.hasSelection) {
                        navigateBackWithResult(
                            "rajya_selection_success"
                        )
                    } else {
                        navigateBackWithResult(
                            "rajya_selection_closed"
                        )
                    }
                }
            }
            7 -> {
                (target as NotificationPermissionPromptFragment).apply {
                    // The device back press is tracked before the skip result is delivered.
                    viewModel.trackBackPress("Device Back Button")
                    navigateWithResult("notification_permission_prompt_skip")
                }
            }
            8 -> {
                (target as WebViewFragment).apply {
                    // The flag passed to tracking is read before any navigation, so it records
                    // whether the web view still had history when back was pressed.
                    viewModel.trackBackPressInInteractive(binding.webView.canGoBack())
                    if (binding.webView.canGoBack()) {
                        binding.webView.goBack()
                    } else {
                        viewModel.trackInteractivePageEvent()
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
            // The view model decides what back does. This branch doesn't navigate by itself.
            9 -> {
                (target as CategoryPreferenceFragment).viewModel.onBackPressed()
            }
            10 -> {
                Timber.v("LoginFragment handleOnBackPressed")
                // The result is written for the previous screen before navigating up, so the
                // previous screen can read "login_closed" under "navigation_result_key" after this
                // one is gone.
                NavHelpers.setPreviousNavigationResult(
                    target as LoginFragment,
                    bundleOf(
                        "navigation_result_key" to "login_closed"
                    )

                )
                (target as LoginFragment).findNavController().navigateUp()
            }
            11 -> {
                (target as MiraRixFragment).apply {
                    trackVideoConsumed("Device Back Button")
                    navigateBackWithResult(
                        "onboarding_video_skip",
                        miraRixDeepLinkData.videoId
                    )
                }
            }
            // Back only shows the fragment's dialog here, so this callback alone never leaves the
            // OTP screen.
            12 -> {
                (target as OtpVerificationFragment).showDialog()
            }
            // Branches 13 and 17 deliver the same result string from two different nudge screens.
            13 -> {
                (target as VideoFeedSubscriptionNudgeFragment)
                    .finishWithResult(
                        "video_subscription_continue_video"
                    )
            }
            14 -> {
                (target as EpaperDetailSubscriptionIntroFragment).closeWithResult(
                    "subscription_detail_intro_close"
                )
            }
            15 -> {
                (target as EpaperSubscriptionExpireFragment).closeWithResult(
                    "subscription_expire_close"
                )
            }
            16 -> {
                (target as EpaperSubscriptionIntroFragment).navigateBackWithResult(
                    "subscription_intro_close"
                )
            }
            17 -> {
                (target as MediaPreviewSubscriptionNudgeFragment)
                    .finishWithResult(
                        "video_subscription_continue_video"
                    )
            }
            18 -> {
                (target as NotificationCenterFragment).apply {
                    // When the pager is off the first tab, the first back press returns it to tab
                    // 0. A further press from tab 0 disables the callback and re-dispatches.
                    if (binding.viewPager.currentItem != 0)
                        binding.viewPager.currentItem = 0
                    else {
                        isEnabled = false
                        requireActivity().onBackPressed()
                    }
                }
            }
            19 -> {
                (target as CancelSubscriptionSuccessFragment).apply {
                    // The inclusive pop removes the success destination along with anything above
                    // it.
                    findNavController()
                        .popBackStack(
                            R.id.cancelSubscriptionSuccess, true
                        )
                }
            }
            20 -> {
                (target as PaymentStatusFragment).apply {
                    navigateBack()
                }
            }
            21 -> {
                (target as UserProfileFragment).apply {
                    // Tracking happens only for new users, but the "user_profile_closed" result is
                    // always set before popping.
                    if (deepLinkData.isNewUser) {
                        viewModel.trackBackPress(
                            "Device Back Button"
                        )
                    }
                    NavHelpers.setPreviousNavigationResult(
                        this,
                        bundleOf(
                            "navigation_result_key" to "user_profile_closed"
                        )
                    )
                    findNavController().popBackStack()
                }
            }
            else -> {
                (target as PaywallBlockerFragment).findNavController().navigateUp()
            }
        }
    }
}
