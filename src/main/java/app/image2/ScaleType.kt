/*
 * Two sizing modes; ORIGINAL ignores the requested size.
 */
package app.image2

/** How an image is sized for its target: scaled by the options, or loaded at its original size. */
enum class ScaleType {
    DEFAULT,
    ORIGINAL,
}
