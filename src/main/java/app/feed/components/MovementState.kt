/*
 * A per-view choice of link handling, with three fixed values.
 */
package app.feed.components

/**
 * Whether a text view gets a link movement method: always, never, or only when its text has links.
 */
enum class MovementState {
    ON,
    OFF,
    AUTO,
}
