/*
 * Lists the player control actions, and their lowercase names are the exact spellings that name
 * and valueOf use.
 */
package app.player

/**
 * Commands the podcast screen sends to PlayerStateReporter.handleControlCommand: seek back or
 * forward by the player's increments, toggle play/pause, or pause and stop tracking.
 */
enum class PlayerCommands {
    seekBack,
    seekForward,
    togglePlayback,
    pause,
}
