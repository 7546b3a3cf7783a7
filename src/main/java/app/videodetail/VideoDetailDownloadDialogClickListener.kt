/*
 * Handles the download dialog's button on the video detail screen. It takes one of three paths,
 * then always resumes playback and closes the dialog.
 */
package app.videodetail

import android.content.DialogInterface
import android.os.Build
import app.galnemex.VideoPlaybackInfo
import app.registry3.DeepLinks
import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment
import videofeed.items.VideoFeedItem

/**
 * The video detail screen's role of the R8-merged PermissionDialogClickListener (its mode 0): the positive
 * button of the download dialog opens the app settings when the user was sent there, else starts the download
 * (from Android 13 on, where no storage permission is asked) or keeps it pending while the storage permission
 * is asked; playback of the current page resumes in every case.
 */
class VideoDetailDownloadDialogClickListener(
    private val openSettings: Boolean,
    private val fragment: VideoDetailFragment,
    private val video: VideoFeedItem,
    private val isAlreadyDownloaded: Boolean,
    private val playbackInfo: VideoPlaybackInfo?,
    private val position: Int,
) : DialogInterface.OnClickListener {
    /**
     * which is ignored, so any button this listener is attached to acts the same.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        // openSettings takes precedence over the SDK check, so no download starts when it is set.
        if (openSettings) {
            fragment.startActivity(DeepLinks.appSettingsIntent())
        } else if (Build.VERSION.SDK_INT >= 33) {
            fragment.startDownload(position, video, playbackInfo, isAlreadyDownloaded)
        } else {
            // Stored before the permission request is launched, so it is already set when the
            // result comes back.
            fragment.currentPageState = PendingDownloadInfo(video, isAlreadyDownloaded, playbackInfo, position)
            fragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE")
        }
        // Playback resumes before the dialog is dismissed, on every path.
        fragment.playCurrentItem()
        dialog.dismiss()
    }
}
