package app.galnemex

/**
 * The type is a VolumeState, and toString prints the label "Action" rather than the class name.
 */
internal data class PlaybackAction(
    val type: VolumeState,
    val playbackInfo: VideoPlaybackInfo?
): HideBanner() {
    override fun toString(): String = "Action(type=$type, playbackInfo=$playbackInfo)"
}
