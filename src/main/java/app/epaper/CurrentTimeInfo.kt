/*
 * Pairs an enabled flag with an optional message in an immutable value.
 */
package app.epaper

data class CurrentTimeInfo(
    val enabled: Boolean,
    val msg: String?
)
