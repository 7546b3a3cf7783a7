package com.valbeto.features.videofeed.common.ui.dialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder as DialogBuilder
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import app.registry3.BundleLazy
import app.dialog.DismissDialogListener
import app.dialog.DownloadDialogClickListener
import com.valbeto.features.videofeed.R
import com.valbeto.libraries.actions.data.DownloadStatusDialogDeepLinkData
import dimens.toRadius
import jobs.JobCancelHelper
import app.image2.GlideImageCache
import app.image2.ImageOptions
import app.image2.ImageRequests
import app.image2.ImageSize
import app.screen3.BaseDialogFragment
import app.ui.corner.RoundedCorner

class DownloadStatusDialogFragment : BaseDialogFragment() {
    val deepLinkData: DownloadStatusDialogDeepLinkData by BundleLazy(DownloadStatusDialogDeepLinkData::class) {
        requireArguments()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cancellation flag is cleared on every dialog creation, so a cancel from an earlier
        // dialog never carries over into this one.
        JobCancelHelper.isCancelled = false
        // A finished download offers Share with click code 1; anything else offers Retry with code
        // 0, and each dismiss listener gets the same code.
        return if (deepLinkData.isDownloaded) {
            // The view is inflated with a null parent because the dialog is its parent once
            // setView attaches it.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_download_completion_datail, null)
            val dialog =
                DialogBuilder(requireContext(), R.style.SelectChannelCityDialogTheme)
                    .setView(view)
                    .configure()
                    .setPositiveButton(
                        buttonText = R.string.share2,
                        listener = DownloadDialogClickListener(
                            this@DownloadStatusDialogFragment,
                            1
                        ),
                    ).setNegativeButton(
                        buttonText = R.string.ok,
                        listener = DismissDialogListener(1),
                    ).create()
            // The thumbnail load starts after create(), using the view already passed to the
            // builder; the app icon shows until the image arrives or if the URL fails.
            ImageRequests.load(
                imageCache = GlideImageCache.getInstance(requireContext()),
                imageView = view.findViewById(R.id.backg_thumbnail_iv),
                source = deepLinkData.imageUrl,
                options =
                    ImageOptions(
                        placeholder = R.mipmap.app_icon,
                        transformations = listOf(RoundedCorner(toRadius(requireContext().resources.getDimension(R.dimen.dimen_15dp)))),
                        imageSize = ImageSize(0, 1, 0),
                    ),
            )
            dialog
        } else {
            // Failure layout, still showing the same thumbnail so the user can tell which download
            // failed.
            val view = LayoutInflater.from(requireContext()).inflate(R.layout.layout_download_failure_detail, null)
            val dialog =
                DialogBuilder(requireContext(), R.style.SelectChannelCityDialogTheme)
                    .setView(view)
                    .configure()
                    .setPositiveButton(
                        buttonText = R.string.dwnld_retry,
                        listener = DownloadDialogClickListener(
                            dialogFragment = this@DownloadStatusDialogFragment,
                            0
                        ),
                    ).setNegativeButton(
                        buttonText = R.string.ok,
                        listener = DismissDialogListener(0),
                    ).create()
            ImageRequests.load(
                imageCache = GlideImageCache.getInstance(requireContext()),
                imageView = view.findViewById(R.id.backg_thumbnail_iv),
                source = deepLinkData.imageUrl,
                options =
                    ImageOptions(
                        placeholder = R.mipmap.app_icon,
                        transformations = listOf(RoundedCorner(toRadius(requireContext().resources.getDimension(R.dimen.dimen_15dp)))),
                        imageSize = ImageSize(0, 1, 0),
                    ),
            )
            dialog
        }
    }
}
