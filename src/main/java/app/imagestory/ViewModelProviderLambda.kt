/*
 * Maps an integer kind to what a lazy call returns. Most listed kinds return the target itself,
 * cast to a fragment type. Kinds 22, 23 and unmatched kinds return an owner obtained from a nested
 * provider. Kinds 14, 15, 18 and 19 do side-effecting work instead. A target of the wrong class
 * for its kind fails with ClassCastException.
 */
package app.imagestory

import bravizo.EpaperPageFragment
import bravizo.FragmentProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.dispatch2.Dispatcher
import app.notifications.NotificationSectionFragment
import app.support.AppUtils
import com.valbeto.epaper.epaperedition.ui.EpaperDetailControllerFragment
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import com.valbeto.features.bookmark.ui.BookmarkFragment
import com.valbeto.features.imagestory.ui.ImageStoryViewPagerHostFragment
import com.valbeto.features.rewardsqr.ui.QrInfoFragment
import com.valbeto.features.rewardsqr.ui.QrResultFragment
import com.valbeto.features.rewardsqr.ui.QrScannerFragment
import com.valbeto.features.userprofilecontroller.ui.UserProfileFlowControllerFragment
import com.valbeto.features.videofeed.common.ui.VideoSpeedBottomSheetFragment
import com.tonyodev.fetch2.database.DownloadInfo
import downloader.DownloadRequestState
import downloader.DownloadTaskState
import player.VideoPlayer
import sync.SyncStore

internal class ViewModelProviderLambda(@field:JvmField public val target: Any, @field:JvmField public val kind: Int) : Function0<Any?> {
  override fun invoke(): Any? = when (kind) {
            0 -> (target as BaseImageStoryFragment)
            2 -> (target as ImageStoryViewPagerHostFragment)
            4 -> (target as UserProfileFlowControllerFragment)
            6 -> (target as QrInfoFragment)
            8 -> (target as QrResultFragment)
            10 -> (target as QrScannerFragment)
            12 -> (target as NotificationSectionFragment)
            14 -> {
                val requestState = target as DownloadRequestState
                val initialDownload = requestState.downloadInfo
                // This non-null assertion throws NullPointerException for a null delegate before
                // any DownloadInfo is created, and the value itself is discarded.
                requestState.delegate!!
                // copies the download into a fresh DownloadInfo and returns that copy
                val info = DownloadInfo()
                // Passes the stored download and a new empty DownloadInfo to this helper, then
                // returns the new instance rather than initialDownload; kind 15 does the same for
                // a DownloadTaskState.
                com.bumptech.glide.c.m(initialDownload, info)
                info
            }
            15 -> {
                val taskState = target as DownloadTaskState
                val initialDownload = taskState.downloadInfo
                taskState.delegate!!
                val info = DownloadInfo()
                com.bumptech.glide.c.m(initialDownload, info)
                info
            }
            16 -> (target as VideoSpeedBottomSheetFragment)
            18 -> {
                // Returns Unit. The timer is read before the lock is taken, and it is started only
                // after clearSync has finished and the lock on syncGuard.lock is released.
                Unit.also { val dispatcher = target as Dispatcher
                val timer = dispatcher.probe.timer
                synchronized(dispatcher.probe.syncGuard.lock) { (dispatcher.probe.syncGuard.store as SyncStore).clearSync() }
                timer.start() }
            }
            19 -> {
                // Restarts playback only if the player is neither released nor paused, the network
                // is available, and lastPlayedMillis is above 500, so 500 does nothing and 501
                // restarts. Every failed check returns Unit early.
                Unit.also { val removePauseAfterCount = target as VideoPlayer
                val isReleased = removePauseAfterCount.isReleased
                if (isReleased) return@also
                val isPaused = removePauseAfterCount.isPaused
                if (isPaused) return@also
                val isNetworkAvailable = AppUtils.isNetworkAvailable(removePauseAfterCount.config.context)
                if (!isNetworkAvailable) return@also
                val lastPlayedMillis = removePauseAfterCount.lastPlayedMillis
                var hasDispatcher = 500
                val _lt = (lastPlayedMillis > hasDispatcher.toLong())
                if (!_lt) return@also
                removePauseAfterCount.restartPlayback() }
            }
            20 -> (target as BookmarkFragment)
            // Kinds 22 and 23 call the provider and cast its result, and anything that is not a
            // ViewModelStoreOwner throws ClassCastException.
            22 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            23 -> (target as FragmentProvider).invoke() as ViewModelStoreOwner
            24 -> (target as EpaperDetailControllerFragment)
            26 -> (target as EpaperDetailFragment)
            // Every kind not listed above, including negative values and values past 28, falls to
            // the next branch, which invokes a nested ViewModelProviderLambda recursively.
            28 -> (target as EpaperPageFragment)
            // odd kinds wrap another provider and resolve its owner
            else -> (target as ViewModelProviderLambda).invoke() as ViewModelStoreOwner
        }
}
