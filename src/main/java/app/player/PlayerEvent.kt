/*
 * Models podcast player updates as one sealed hierarchy, so a collector can handle every kind in a
 * single when: one stateless singleton and four data classes carrying their values.
 */
package app.player

/**
 * What PlayerStateReporter tells its collectors about the podcast player: IDLE before anything
 * happens, then play/pause changes, the position while playing, the duration once ready and the
 * position while buffering. Times are in milliseconds, except [PlaybackStateEvent.seconds].
 */
sealed class PlayerEvent {
    /**
     * A single shared object, since IDLE carries no data, so test for it with is or by identity.
     */
    object IDLE : PlayerEvent()
}

/** Playing (status true) or paused (false), at the given position in whole seconds. */
data class PlaybackStateEvent(val seconds: Long, val status: Boolean) : PlayerEvent()

/** Current position, posted every half second while playing. */
data class PositionEvent(val position: Long) : PlayerEvent()

/** Duration of the loaded media, posted when the player becomes ready. */
data class DurationEvent(val duration: Long) : PlayerEvent()

/** Position at which the player started buffering. */
data class BufferingEvent(val position: Long) : PlayerEvent()
