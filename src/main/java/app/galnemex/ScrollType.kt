/*
 * Origin of a video's appearance, separating automatic from user scrolling.
 */
package app.galnemex

/** How a video came on screen: not by scrolling, by an automatic scroll, or by the user. */
enum class ScrollType {
    NONE,
    AUTO,
    MANUAL,
}
