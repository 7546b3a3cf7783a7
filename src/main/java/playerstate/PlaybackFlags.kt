/*
 * @JvmField exposes suppressResume to Java as a plain static field, PlaybackFlags.suppressResume,
 * with no getter or setter.
 */
package playerstate

/**
 * Process-wide playback flag of the video screens: set while a confirm dialog is up, so the pause
 * and resume the dialog causes do not restart the video behind it; the next onResume clears it.
 */
object PlaybackFlags {
    @JvmField
    var suppressResume: Boolean = false
}
