/*
 * Holds one video prompt button: its label and its action type.
 */
package subscription.mapper

public data class VideoCtaData(
    val text: String,
    val type: String,
)
