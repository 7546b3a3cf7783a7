/*
 * A player listener that reacts only to the end of playback. It first records the video as
 * consumed, then sends its fragment back with a completion result. Every other callback is empty,
 * so changes to tracks, volume, errors, media items and so on are ignored here.
 */
package app.videofeed.offering;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;

import com.valbeto.features.videofeed.offering.ui.MiraRixFragment;

import java.util.List;

public final class VideoPlayerListener implements Player.Listener {
    /**
     * This fragment receives both the tracking call and the navigation once playback ends.
     */
    public final MiraRixFragment fragment;

    public VideoPlayerListener(MiraRixFragment miraRixFragment) {
        this.fragment = miraRixFragment;
    }

    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // Nothing extra is done for audio attribute changes (the interface default does nothing).
    }

    public final void onAudioSessionIdChanged(int i) {
    }

    public final void onAvailableCommandsChanged(Player.Commands commands) {
    }

    public final void onCues(CueGroup cueGroup) {
    }

    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    public final void onDeviceVolumeChanged(int i, boolean z) {
    }

    /**
     * onEvents is empty, so the bundled event report adds nothing. Only onPlaybackStateChanged
     * below does any work.
     */
    public final void onEvents(Player player, Player.Events events) {
    }

    public final void onIsLoadingChanged(boolean z) {
    }

    public final void onIsPlayingChanged(boolean z) {
    }

    public final void onLoadingChanged(boolean z) {
    }

    public final void onMaxSeekToPreviousPositionChanged(long j) {
    }

    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
    }

    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    public final void onMetadata(Metadata metadata) {
    }

    public final void onPlayWhenReadyChanged(boolean z, int i) {
    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    public final void onPlaybackSuppressionReasonChanged(int i) {
    }

    /**
     * Errors are ignored here. Playback that fails without ending never reaches the end branch, so
     * this listener does not navigate.
     */
    public final void onPlayerError(PlaybackException playbackException) {
    }

    public final void onPlayerErrorChanged(PlaybackException playbackException) {
    }

    /**
     * This is the older combined callback. End detection relies on onPlaybackStateChanged alone.
     */
    public final void onPlayerStateChanged(boolean z, int i) {
    }

    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * Both overloads of position discontinuity are empty, so seeks and automatic transitions are
     * not tracked.
     */
    public final void onPositionDiscontinuity(int i) {
    }

    public final void onRenderedFirstFrame() {
    }

    public final void onRepeatModeChanged(int i) {
    }

    public final void onSeekBackIncrementChanged(long j) {
    }

    public final void onSeekForwardIncrementChanged(long j) {
    }

    public final void onShuffleModeEnabledChanged(boolean z) {
    }

    public final void onSkipSilenceEnabledChanged(boolean z) {
    }

    public final void onSurfaceSizeChanged(int i, int i2) {
    }

    public final void onTimelineChanged(Timeline timeline, int i) {
    }

    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
    }

    public final void onTracksChanged(Tracks tracks) {
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
    }

    public final void onVolumeChanged(float f) {
    }

    /**
     * This is the list overload of onCues, also empty, so subtitle cues are never shown through
     * this listener.
     */
    public final void onCues(List list) {
    }

    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
    }

    public final void onPlaybackStateChanged(int i) {
        // 4 is Player.STATE_ENDED. Idle, buffering and ready states pass through without any
        // action.
        if (i == 4) {
            MiraRixFragment miraRixFragment = this.fragment;
            // Tracking is called first, while the fragment is still the current screen, and
            // navigation follows.
            miraRixFragment.trackVideoConsumed("Video End");
            // Returns to the caller under the "onboarding_video_done" key with the link's source
            // as the result source.
            miraRixFragment.navigateBackWithResult("onboarding_video_done", miraRixFragment.getDeepLinkData().getSource());
        }
    }
}
