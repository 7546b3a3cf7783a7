/*
 * Supplies a value on demand as a Function0, chosen by `action`. Most branches return the target's
 * viewModelFactory. Others start work and return Unit, or compute a value such as a header count,
 * a device id, a base URL or an image loader. The result is typed Any?, so each caller has to cast
 * it to the type its action produces. Any action outside 0 to 28 builds a GlideImageLoader.
 */
package app.blocker

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.viewModelScope
import app.adapter.HeaderFooterPagedAdapter
import app.bookmark.api.BookmarkFeedBoundaryCallback
import app.di13.MultiPurposeAdapter
import app.factory.QrCallbackHandler
import app.factory.QrInfoFlowCollector
import app.image2.GlideImageCache
import app.image2.GlideImageLoader
import app.imagestory.BaseImageStoryFragment
import app.notifications.NewsFeedCollectContinuation
import app.notifications.NotificationSectionFragment
import app.videofeed.boundary.VideoDetailBoundaryCallback
import bravizo.EpaperPageFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailControllerFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.features.blockerscreen.ui.BlockerScreenActivity
import com.valbeto.features.bookmarkcontroller.ui.BookmarkLoginFlowController
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment
import com.valbeto.features.locationselection.ui.GpsSelectionFragment
import com.valbeto.features.locationselection.ui.LocationControllerFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationAutoStartFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionHeadlessFragment
import com.valbeto.features.notificationsettings.ui.view.NotificationPermissionPromptFragment
import com.valbeto.features.rewardsqr.ui.QrInfoFragment
import com.valbeto.features.rewardsqr.ui.QrResultFragment
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.features.fenrodor.ui.ReferralLoginFlowControllerFragment
import com.valbeto.features.fenrodor.ui.ReferralRewardProcessInitFragment
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import com.valbeto.features.videofeed.common.ui.VideoSpeedBottomSheetFragment
import com.valbeto.tracking.bhaskaranalytics.plugins.SessionPlugin
import device.identity.DeviceIdProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import kotlin.coroutines.EmptyCoroutineContext

@Suppress("UNCHECKED_CAST")
class DependencySupplier<T : Any>(val target: T, val action: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (action) {
            0 -> {
                return (target as BlockerScreenActivity).viewModelFactory
            }
            1 -> {
                return (target as BaseImageStoryFragment).viewModelFactory
            }
            2 -> {
                return (target as ImageStoryViewPagerHostFragment).viewModelFactory
            }
            3 -> {
                return (target as UserProfileFlowControllerFragment).viewModelFactory
            }
            4 -> {
                // The QrInfoFragment is reached through the QrCallbackHandler's own target.
                // Cancelling the previous loadJob keeps a single collection running per view
                // model, so each invoke restarts the loading.
                val viewModel = ((target as QrCallbackHandler).target as QrInfoFragment).viewModel
                viewModel.loadJob?.cancel()

                viewModel.loadJob = viewModel.viewModelScope.launch {
                    // On success the content is stored and the refreshed flag is toggled. Errors
                    // go to the view model's handler, and emitted values go to
                    // QrInfoFlowCollector.
                    viewModel.repository.collectInfo(
                        referralApiId = viewModel.referralApiId,
                        onSuccess = {
                            viewModel.infoContent.value = it
                            viewModel.toggleIsRefreshed()
                        },
                        onError = viewModel.handleExceptionInternal()
                    ).collect(QrInfoFlowCollector(viewModel))
                }
                // The launch doesn't block, so Unit returns before any loading is done.
                return Unit
            }
            5 -> {
                return (target as QrInfoFragment).viewModelFactory
            }
            6 -> {
                return (target as QrResultFragment).viewModelFactory
            }
            7 -> {
                return (target as QrScannerFragment).viewModelFactory
            }
            8 -> {
                // Returns the wrapped object itself, unchanged.
                return target
            }

            9 -> {
                // The fragment is reached through the MultiPurposeAdapter's target.
                val fragment = (target as MultiPurposeAdapter).target as NotificationSectionFragment
                val viewModel = fragment.viewModel

                viewModel.viewModelScope.launch {
                    // Each emission of the flag starts collecting articleList. That inner collect
                    // suspends the outer one until articleList completes, so later flag values
                    // wait until then.
                    viewModel.fragmentInitializedFlag.collect {
                        viewModel.logInitializationOnce()

                        viewModel.articleList.collect(NewsFeedCollectContinuation(viewModel))
                    }
                }
                return Unit
            }
            10 -> {
                return (target as NotificationSectionFragment).viewModelFactory
            }
            11 -> {
                // The header count is returned boxed as Any.
                return (target as HeaderFooterPagedAdapter).countHeaders()
            }
            12 -> {
                return (target as VideoSpeedBottomSheetFragment).viewModelFactory
            }
            13 -> {
                // The SessionPlugin observes the whole process lifecycle, not a single screen.
                // ProcessLifecycleOwner's registry requires this call to run on the main thread.
                ProcessLifecycleOwner.get().lifecycle.addObserver(target as SessionPlugin)
                return Unit
            }

            14 -> {
                (target as BookmarkFeedBoundaryCallback).requestHelper.retryAllFailed()
                return Unit
            }

            15 -> {
                val provider = target as DeviceIdProvider
                // runBlocking blocks the calling thread until fetchAndroidId returns. The cast
                // throws if the result is null or not a String.
                return runBlocking(EmptyCoroutineContext) {
                    provider.fetchAndroidId()
                } as String
            }

            16 -> {
                return (target as EpaperDetailControllerFragment).viewModelFactory
            }
            17 -> {
                return (target as EpaperDetailFragment).viewModelFactory
            }
            18 -> {
                return (target as EpaperPageFragment).viewModelFactory
            }
            19 -> {
                return (target as ReferralLoginFlowControllerFragment).viewModelFactory
            }
            20 -> {
                return (target as ReferralRewardProcessInitFragment).viewModelFactory
            }
            21 -> {
                return (target as BookmarkLoginFlowController).viewModelFactory
            }
            22 -> {
                return (target as GpsSelectionFragment).viewModelFactory
            }
            23 -> {
                return (target as LocationControllerFragment).viewModelFactory
            }
            24 -> {
                (target as VideoDetailBoundaryCallback).requestHelper.retryAllFailed()
                return Unit
            }
            25 -> {
                return (target as NotificationAutoStartFragment).viewModelFactory
            }
            26 -> {
                return (target as NotificationPermissionHeadlessFragment).viewModelFactory
            }
            27 -> {
                return (target as NotificationPermissionPromptFragment).viewModelFactory
            }
            28 -> {
                // Base URL of the API, or null when it can't be parsed
                return System.getProperty("app.baseUrl", "https://prod.api.example").toHttpUrlOrNull()
            }
            else -> {
                // Every call creates a new GlideImageLoader around the cache's requestManager.
                return GlideImageLoader((target as GlideImageCache).requestManager)
            }
        }
    }
}
