/*
 * Shared mute and playback speed state that the video rows read and change.
 */
package app.ui.actions

/** The video rows' shared sound and speed settings: muted or not, and the playback speed. */
interface VolumeSettings {
    fun isMuted(): Boolean

    fun playbackSpeed(): Float

    fun setPlaybackSpeed(speed: Float)
}
