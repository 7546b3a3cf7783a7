/*
 * A dialog click handler shared by three video screens, with mode selecting the detail, feed or
 * summary fragment. On click it either opens the app settings screen or starts a download. On API
 * level 33 and above the download starts at once; below that, the request is stored on the
 * fragment and the WRITE_EXTERNAL_STORAGE permission is requested first. The detail and feed
 * screens then resume playback, and every mode dismisses the dialog.
 */
package app.videodetail;

import android.content.DialogInterface;
import android.os.Build;

import app.registry3.DeepLinks;
import app.screen3.BaseFragment;
import app.galnemex.VideoPlaybackInfo;
import app.videofeed.PendingFeedDownload;
import app.videosummary.PendingSummaryDownload;
import videofeed.items.VideoFeedItem;

import com.valbeto.features.videofeed.detail.ui.VideoDetailFragment;
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment;
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 is the detail screen, 1 the feed screen and any other value the summary screen; the
     * fragment must be of the matching class or the cast throws.
     */
    public final int mode;
    public final BaseFragment fragment;
    public final VideoFeedItem downloadRequest;
    /**
     * When true, the click only opens the app settings, and the item, rationale, playback info and
     * code go unused.
     */
    public final boolean openSettings;
    public final VideoPlaybackInfo permissionState;
    public final int requestCode;
    public final boolean showRationale;

    public PermissionDialogClickListener(boolean openSettings, BaseFragment baseFragment, VideoFeedItem videoFeedItem, boolean showRationale, VideoPlaybackInfo videoPlaybackInfo, int requestCode, int mode) {
        this.mode = mode;
        this.openSettings = openSettings;
        this.fragment = baseFragment;
        this.downloadRequest = videoFeedItem;
        this.showRationale = showRationale;
        this.permissionState = videoPlaybackInfo;
        this.requestCode = requestCode;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int code = this.requestCode;
        VideoPlaybackInfo videoPlaybackInfo = this.permissionState;
        boolean rationale = this.showRationale;
        VideoFeedItem videoFeedItem = this.downloadRequest;
        BaseFragment baseFragment = this.fragment;
        boolean settings = this.openSettings;
        switch (this.mode) {
            case 0:
                VideoDetailFragment videoDetailFragment = (VideoDetailFragment) baseFragment;
                if (settings) {
                    videoDetailFragment.startActivity(DeepLinks.appSettingsIntent());
                } else if (Build.VERSION.SDK_INT >= 33) {
                    videoDetailFragment.startDownload(code, videoFeedItem, videoPlaybackInfo, rationale);
                } else {
                    // The pending request is stored on the fragment before the launcher runs, so
                    // the fragment already holds it when the prompt appears.
                    videoDetailFragment.pendingDownload = new PendingDownloadInfo(videoFeedItem, rationale, videoPlaybackInfo, code);
                    videoDetailFragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                // Playback resumes in all three branches, including after opening settings.
                videoDetailFragment.playCurrentItem();
                dialogInterface.dismiss();
                break;
            case 1:
                VideoFeedFragment videoFeedFragment = (VideoFeedFragment) baseFragment;
                if (settings) {
                    videoFeedFragment.startActivity(DeepLinks.appSettingsIntent());
                } else if (Build.VERSION.SDK_INT >= 33) {
                    // Unlike the detail screen, feed and summary startDownload take no request
                    // code; here the code is kept only in the pending record below API 33.
                    videoFeedFragment.startDownload(videoFeedItem, rationale, videoPlaybackInfo);
                } else {
                    videoFeedFragment.pendingVideo = new PendingFeedDownload(code, videoFeedItem, videoPlaybackInfo, rationale);
                    videoFeedFragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                videoFeedFragment.resumePlayback();
                dialogInterface.dismiss();
                break;
            default:
                VideoSummaryFragment videoSummaryFragment = (VideoSummaryFragment) baseFragment;
                if (settings) {
                    videoSummaryFragment.startActivity(DeepLinks.appSettingsIntent());
                } else if (Build.VERSION.SDK_INT >= 33) {
                    videoSummaryFragment.startDownload(videoFeedItem, rationale, videoPlaybackInfo);
                } else {
                    // The summary screen keeps its pending request in viewState, and unlike the
                    // other two modes it does not resume playback before dismissing.
                    videoSummaryFragment.viewState = new PendingSummaryDownload(code, videoFeedItem, videoPlaybackInfo, rationale);
                    videoSummaryFragment.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                }
                dialogInterface.dismiss();
                break;
        }
    }
}
