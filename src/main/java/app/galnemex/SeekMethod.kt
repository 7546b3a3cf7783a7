/*
 * Two seek sources: time-bar drags or button presses.
 */
package app.galnemex

/** How a seek was made: by dragging the time bar or with the seek buttons. */
enum class SeekMethod {
    MANUAL,
    SEEK_BUTTON,
}
