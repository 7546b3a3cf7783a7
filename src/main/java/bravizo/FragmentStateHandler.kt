/*
 * Applies state updates to an EpaperPageFragment's views as a one-argument callback whose
 * behaviour depends on kind. Kind 0 takes a Boolean, stores it as initialFlag and shows either a
 * retry or a wait message. Any other kind takes an EpaperImageUiState and drives the retry layout,
 * the loading percentage and speed, loading the finished image from a local file, and the expiry
 * redirect. The two kinds share fragment fields: initialFlag from kind 0 gates the loading layout,
 * and keepLatencyState, set once an image is shown, stops kind 0 from bringing the progress layout
 * back.
 */
package bravizo

import com.valbeto.R
import android.view.View
import app.di5.EpaperImageUiState
import app.image2.DiskCacheStrategy
import app.image2.GlideImageCache
import app.image2.GlideImageLoader
import app.image2.ImageOptions
import app.image2.ImageRequests
import logging.LoggerHolder
import app.nav.util.NavHelpers
import com.bumptech.glide.Glide
import com.valbeto.libraries.actions.data.EpaperSubscriptionExpireDeepLinkData
import java.io.File

internal class FragmentStateHandler(
    private val fragment: EpaperPageFragment,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val b = p1 as Boolean
                fragment.initialFlag = b
                // Skipped once an image has been shown or when the fragment has no context, which
                // getString needs.
                if (!fragment.keepLatencyState && fragment.context != null) {
                    fragment.progressLayout.visibility = View.VISIBLE
                    if (!b) {
                        fragment.progressBar.visibility = View.GONE
                        fragment.msgTextView.text =
                            fragment.getString(R.string.epaper_retry_msg)
                    } else {
                        // The wait text is set only when the bar was hidden, so a loading
                        // percentage already on screen is not overwritten.
                        if (fragment.progressBar.visibility != View.VISIBLE) {
                            fragment.progressBar.visibility = View.VISIBLE
                            fragment.msgTextView.text =
                                fragment.getString(R.string.epaper_wait_msg)
                        }
                    }
                }
            }

            else -> {
                val uiState = p1 as EpaperImageUiState
                val retry = uiState.retry

                if (retry) {
                    LoggerHolder.d {
                        "EPAPER: Latency, updateRetryLayout: show retry layout"
                    }
                }

                fragment.retryLayout.visibility = if (retry) View.VISIBLE else View.GONE

                val loading = uiState.loading
                val downloadPercent = uiState.downloadPercent
                val downloadSpeed = uiState.downloadSpeed

                // log progress
                LoggerHolder.d {
                    "EPAPER: Latency, updateLoadingLayout start:" +
                            "${fragment.startPercent}" +
                            " download:$downloadPercent" +
                            " page:${fragment.editionInfo?.page}," +
                            " imgUrl:${fragment.editionInfo?.imgHigh}"
                }

                // While startPercent is 0 each update overwrites it, so updates of 0 then 35 then
                // 60 leave it at 35.
                if (fragment.startPercent == 0) {
                    fragment.startPercent = downloadPercent
                    LoggerHolder.d {
                        "EPAPER: Latency, updateLoadingLayout start percent ${fragment.startPercent}"
                    }
                }

                // Loading progress appears only after kind 0 has set initialFlag to true.
                if (fragment.initialFlag) {

                    fragment.progressLayout.visibility =
                        if (loading) View.VISIBLE else View.GONE

                    if (loading) {
                        fragment.keepLatencyState = false
                        // delayedRetryCoroutine reads endPercent, and any non-zero value here
                        // suppresses its network message.
                        fragment.endPercent = downloadPercent
                        if (fragment.context != null) {
                            fragment.msgTextView.text =
                                fragment.getString(R.string.epaper_loading_msg).format(
                                    downloadPercent,
                                )
                            fragment.progressBar.visibility = View.VISIBLE
                            if (fragment.isResumed) {
                                // The speed is divided by 1024 before display, e.g. 5120 becomes
                                // 5.
                                fragment.showNetworkSpeedMessage(downloadSpeed / 1024)
                            }
                        }
                    }
                }

                val completed = uiState.completed
                val path = uiState.filePath
                if (completed) {

                    LoggerHolder.d {
                        "EPAPER: Latency, updateImageLayout," +
                                " completed: $completed, path: $path"
                    }

                    // Set to 100 even when no image can be shown, so the delayed network message
                    // stays suppressed.
                    fragment.endPercent = 100

                    // keepLatencyState is set only when there is a file path and the fragment
                    // still has a view, and both overlay layouts are hidden with it.
                    if (path != null && fragment.view != null) {
                        fragment.keepLatencyState = true
                        fragment.progressLayout.visibility = View.GONE
                        fragment.retryLayout.visibility = View.GONE
                        fragment.context?.let { context ->
                            val imageCache = GlideImageCache.of(context)
                            val touchView = fragment.imageTouchView
                            val file = File(path)
                            val options = ImageOptions(
                                R.drawable.error_main,
                                0,
                                DiskCacheStrategy.NONE,
                                null,
                                ImageRequests.defaultSize,
                                null,
                                null,
                            )
                            imageCache.loader()
                            // Loads the downloaded file into the touch view without disk caching,
                            // and uses the request unchanged when applying the options returns
                            // null.
                            val request = Glide.with(touchView).load(file)
                            (request.R_4(GlideImageLoader.buildOptions(options)) ?: request)
                                .into(touchView)
                        }
                    }

                    // Latency is logged for every completed update, whether or not the image was
                    // loaded.
                    fragment.logDownloadLatency()
                }

                // expired holds a nullable Boolean, so only an explicit true opens the
                // subscription-expiry deep link.
                val expired = uiState.expired.get()
                if (expired == true) {
                    LoggerHolder.d {
                        "EPAPER: Latency, showExpiredLayout"
                    }

                    // requireContext throws if the fragment is detached when an expired state
                    // arrives.
                    NavHelpers.openDeepLinkCloser(
                        com.bumptech.glide.c.n(EpaperSubscriptionExpireDeepLinkData("PREMIUM_EXPIRE")),
                        fragment.requireContext(),
                    )
                }
            }
        }
    }
}
