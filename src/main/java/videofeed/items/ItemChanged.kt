/*
 * Carries a list position and the playback state to apply there.
 */
package videofeed.items

data class ItemChanged(
    val position: Int,
    val payload: PlaybackStateHolder,
)
