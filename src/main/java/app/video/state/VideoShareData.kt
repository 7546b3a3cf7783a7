/*
 * Pairs a ShareData with the ShareOptions that go with it.
 */
package app.video.state

import app.watermark.ShareData
import app.watermark.ShareOptions

data class VideoShareData(
    val shareData: ShareData,
    val shareOptions: ShareOptions
)
