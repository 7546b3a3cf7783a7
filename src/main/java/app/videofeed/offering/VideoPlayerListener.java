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

/**
 * Player listener for the offering screen; only onPlaybackStateChanged adds behaviour, and every
 * other callback just forwards to the library's default handling.
 */
public final class VideoPlayerListener implements Player.Listener {
    public final MiraRixFragment fragment;

    public VideoPlayerListener(MiraRixFragment miraRixFragment) {
        this.fragment = miraRixFragment;
    }

    public final void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        // Forwards to the library default; nothing extra is done for audio attribute changes.
        androidx.media3.common.e.a(this, audioAttributes);
    }

    public final void onAudioSessionIdChanged(int i) {
        androidx.media3.common.e.b(this, i);
    }

    public final void onAvailableCommandsChanged(Player.Commands commands) {
        androidx.media3.common.e.c(this, commands);
    }

    public final void onCues(CueGroup cueGroup) {
        androidx.media3.common.e.d(this, cueGroup);
    }

    public final void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        androidx.media3.common.e.f(this, deviceInfo);
    }

    public final void onDeviceVolumeChanged(int i, boolean z) {
        androidx.media3.common.e.g(this, i, z);
    }

    public final void onEvents(Player player, Player.Events events) {
        // Forwards the combined event batch unchanged; per-event callbacks below handle each kind
        // separately.
        androidx.media3.common.e.h(this, player, events);
    }

    public final void onIsLoadingChanged(boolean z) {
        androidx.media3.common.e.i(this, z);
    }

    public final void onIsPlayingChanged(boolean z) {
        androidx.media3.common.e.j(this, z);
    }

    public final void onLoadingChanged(boolean z) {
        androidx.media3.common.e.k(this, z);
    }

    public final void onMaxSeekToPreviousPositionChanged(long j) {
        androidx.media3.common.e.l(this, j);
    }

    public final void onMediaItemTransition(MediaItem mediaItem, int i) {
        androidx.media3.common.e.m(this, mediaItem, i);
    }

    public final void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e.n(this, mediaMetadata);
    }

    public final void onMetadata(Metadata metadata) {
        androidx.media3.common.e.o(this, metadata);
    }

    public final void onPlayWhenReadyChanged(boolean z, int i) {
        androidx.media3.common.e.p(this, z, i);
    }

    public final void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        androidx.media3.common.e.q(this, playbackParameters);
    }

    public final void onPlaybackSuppressionReasonChanged(int i) {
        androidx.media3.common.e.s(this, i);
    }

    public final void onPlayerError(PlaybackException playbackException) {
        // Errors are only forwarded here; the screen does not react to playback failures.
        androidx.media3.common.e.t(this, playbackException);
    }

    public final void onPlayerErrorChanged(PlaybackException playbackException) {
        androidx.media3.common.e.u(this, playbackException);
    }

    public final void onPlayerStateChanged(boolean z, int i) {
        androidx.media3.common.e.v(this, z, i);
    }

    public final void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        androidx.media3.common.e.w(this, mediaMetadata);
    }

    public final void onPositionDiscontinuity(int i) {
        androidx.media3.common.e.x(this, i);
    }

    public final void onRenderedFirstFrame() {
        androidx.media3.common.e.z(this);
    }

    public final void onRepeatModeChanged(int i) {
        androidx.media3.common.e.A(this, i);
    }

    public final void onSeekBackIncrementChanged(long j) {
        androidx.media3.common.e.B(this, j);
    }

    public final void onSeekForwardIncrementChanged(long j) {
        androidx.media3.common.e.C(this, j);
    }

    public final void onShuffleModeEnabledChanged(boolean z) {
        androidx.media3.common.e.D(this, z);
    }

    public final void onSkipSilenceEnabledChanged(boolean z) {
        androidx.media3.common.e.E(this, z);
    }

    public final void onSurfaceSizeChanged(int i, int i2) {
        androidx.media3.common.e.F(this, i, i2);
    }

    public final void onTimelineChanged(Timeline timeline, int i) {
        androidx.media3.common.e.G(this, timeline, i);
    }

    public final void onTrackSelectionParametersChanged(TrackSelectionParameters trackSelectionParameters) {
        androidx.media3.common.e.H(this, trackSelectionParameters);
    }

    public final void onTracksChanged(Tracks tracks) {
        androidx.media3.common.e.I(this, tracks);
    }

    public final void onVideoSizeChanged(VideoSize videoSize) {
        androidx.media3.common.e.J(this, videoSize);
    }

    public final void onVolumeChanged(float f) {
        androidx.media3.common.e.K(this, f);
    }

    public final void onCues(List list) {
        // Older list-based cue callback, forwarded the same way as the CueGroup overload.
        androidx.media3.common.e.e(this, list);
    }

    public final void onPositionDiscontinuity(Player.PositionInfo positionInfo, Player.PositionInfo positionInfo2, int i) {
        // Three-argument discontinuity overload, forwarded alongside the single-argument one.
        androidx.media3.common.e.y(this, positionInfo, positionInfo2, i);
    }

    public final void onPlaybackStateChanged(int i) {
        // The default handling runs first, before the end-of-video actions below.
        androidx.media3.common.e.r(this, i);
        // State 4 is Player.STATE_ENDED, reached when playback finishes.
        if (i == 4) {
            MiraRixFragment miraRixFragment = this.fragment;
            // The consumption event is logged before leaving, so it is recorded even though the
            // screen closes.
            miraRixFragment.trackVideoConsumed("Video End");
            // Returns to the caller under the "onboarding_video_done" key with the result value
            // from the deep link.
            miraRixFragment.navigateBackWithResult("onboarding_video_done", miraRixFragment.getDeepLinkData().resultValue);
        }
    }
}
