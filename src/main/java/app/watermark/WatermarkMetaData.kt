/*
 * Title and subtitle text drawn into a share watermark or text card.
 */
package app.watermark

data class WatermarkMetaData(
    val title: String,
    val subTitle: String,
)
