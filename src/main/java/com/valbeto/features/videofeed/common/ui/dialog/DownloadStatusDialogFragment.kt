/*
 * Builds the alert dialog that reports how a download ended, using deep-link data read from the
 * fragment's arguments. `isCompleted` picks the completion or the failure layout. The positive
 * button passes the fragment and a click code to `DownloadDialogClickListener`, and the negative
 * button goes to `DialogDismissClickListener`. In both branches the thumbnail from `smallThumbUrl`
 * is loaded into the inflated view with rounded corners. The arguments must be set before
 * `onCreateDialog` runs, because the deep-link data is read from them there.
 */
package com.valbeto.features.videofeed.common.ui.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.registry3.BundleLazy
import app.dialog.DialogDismissClickListener
import app.dialog.DownloadDialogClickListener
import com.valbeto.features.videofeed.R
import com.valbeto.libraries.actions.data.DownloadStatusDialogDeepLinkData
import kotlin.math.roundToInt
import jobs.JobCancelHelper
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.screen3.BaseDialogFragment
import app.ui.corner.RoundedCorner

class DownloadStatusDialogFragment : BaseDialogFragment() {
    /**
     * Parsed lazily on first read, which happens in `onCreateDialog`; `requireArguments()` throws
     * if the fragment was created without arguments.
     */
    val deepLinkData: DownloadStatusDialogDeepLinkData by BundleLazy(DownloadStatusDialogDeepLinkData::class) {
        requireArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Resets the shared `JobCancelHelper.isCancelled` flag to false every time a dialog is
        // created, whichever branch follows.
        JobCancelHelper.isCancelled = false
        // A finished download offers Share with click code 1; anything else offers Retry with code
        // 0; OK only closes the dialog.
        return if (deepLinkData.isCompleted) {
            // Inflated with a null parent because the builder's `setView` hosts the view, so
            // layout params come from the dialog, not from a container.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_download_completion_datail, null)
            val dialog =
                DialogBuilder(requireContext(), R.style.SelectChannelCityDialogTheme)
                    .setView(view)
                    .setPositiveButton(
                        R.string.share2,
                        DownloadDialogClickListener(
                            this@DownloadStatusDialogFragment,
                            1
                        ),
                    ).setNegativeButton(
                        R.string.ok,
                        DialogDismissClickListener(),
                    ).create()
            // Runs after `create()` but targets the same view instance already handed to
            // `setView`, so the image appears in the shown dialog; the app icon stands in until
            // loading finishes, and the corner radius is `dimen_15dp` converted to pixels and
            // rounded to an Int.
            ImageRequests.load(
                GlideImageCache.getInstance(requireContext()),
                view.findViewById(R.id.backg_thumbnail_iv),
                deepLinkData.smallThumbUrl,
                ImageOptions(
                    placeholderResId = R.mipmap.app_icon,
                    transformations = listOf(RoundedCorner(requireContext().resources.getDimension(R.dimen.dimen_15dp).roundToInt())),
                    imageSize = ImageSize(0),
                ),
            )
            dialog
        } else {
            // Mirrors the completion branch except for the layout, the Retry label and click code
            // 0; the thumbnail loading is identical.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_download_failure_detail, null)
            val dialog =
                DialogBuilder(requireContext(), R.style.SelectChannelCityDialogTheme)
                    .setView(view)
                    .setPositiveButton(
                        R.string.dwnld_retry,
                        DownloadDialogClickListener(
                            this@DownloadStatusDialogFragment,
                            0
                        ),
                    ).setNegativeButton(
                        R.string.ok,
                        DialogDismissClickListener(),
                    ).create()
            ImageRequests.load(
                GlideImageCache.getInstance(requireContext()),
                view.findViewById(R.id.backg_thumbnail_iv),
                deepLinkData.smallThumbUrl,
                ImageOptions(
                    placeholderResId = R.mipmap.app_icon,
                    transformations = listOf(RoundedCorner(requireContext().resources.getDimension(R.dimen.dimen_15dp).roundToInt())),
                    imageSize = ImageSize(0),
                ),
            )
            dialog
        }
    }
}
