/*
 * Holds a video paywall prompt: view type, texts and ordered buttons.
 */
package subscription.mapper

public data class VideoPromptData(
    val viewType: String,
    val header: String,
    val subHead: String?,
    val cta: ArrayList<VideoCtaData?>
    )
