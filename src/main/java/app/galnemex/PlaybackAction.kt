/*
 * VideoEvent pairing a VolumeState with an optional playback snapshot, printed as Action(...).
 */
package app.galnemex

import galnemex.VideoEvent

data class PlaybackAction(
    val type: VolumeState,
    val playbackInfo: VideoPlaybackInfo?
): VideoEvent() {
    override fun toString(): String = "Action(type=$type, playbackInfo=$playbackInfo)"
}
