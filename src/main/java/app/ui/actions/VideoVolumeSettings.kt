/*
 * Per-screen playback state for video rows: never muted, with a speed held in memory that starts
 * at 1, normal speed.
 */
package app.ui.actions

/** The video rows' settings for one screen: sound on, normal speed until the user changes it. */
class VideoVolumeSettings : VolumeSettings {
    private var speed = 1f

    /** Nothing in the rows mutes them. */
    override fun isMuted(): Boolean = false

    override fun playbackSpeed(): Float = speed

    override fun setPlaybackSpeed(speed: Float) {
        // Any value is stored as given; nothing here checks its range.
        this.speed = speed
    }
}
