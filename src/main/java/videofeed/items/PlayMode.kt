/*
 * Plain enum of player commands for a video item, with no behavior.
 */
package videofeed.items

/**
 * What the player of a video item is asked to do.
 */
enum class PlayMode {
    PREPARE,
    PLAY,
    PAUSE,
    RESUME,
    RELEASE,
}
