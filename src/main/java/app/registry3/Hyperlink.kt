/*
 * Pairs a URL with a HyperlinkTarget value.
 */
package app.registry3

data class Hyperlink(
    val url: String,
    val target: HyperlinkTarget
)
