/*
 * Despite its name, it also covers play, seek and speed controls.
 */
package app.galnemex

/** The player control a user used on a video row. */
enum class VolumeState {
    MUTE,
    UNMUTE,
    RESUME,
    PAUSE,
    FORWARD,
    BACKWARD,
    SPEED,
}
