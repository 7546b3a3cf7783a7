/*
 * Two plain constants with no fields of their own.
 */
package app.di5

/** The screen orientation a rotation of the edition pages goes to, as the rotation event reports it. */
enum class OrientationType {
    PORTRAIT,
    LANDSCAPE,
}
