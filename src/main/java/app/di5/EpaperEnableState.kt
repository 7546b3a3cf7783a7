/*
 * Whether a feature is enabled, with its type and a message.
 */
package app.di5

data class EpaperEnableState(
    val result: Boolean,
    val type: String,
    val msg: String
)
