/*
 * Holds a single value, the opened speed menu.
 */
package app.galnemex

/** A player screen shown on a video row. */
enum class DisplayMode {
    SPEED_MENU_OPENED,
}
