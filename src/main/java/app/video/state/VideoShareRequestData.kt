/*
 * Carries a feed item and its share choices; imageUri and trigger default to null.
 */
package app.video.state

import android.net.Uri
import videofeed.items.VideoFeedItem

data class VideoShareRequestData(
    val videoFeedItem: VideoFeedItem,
    val isWhatsAppShare: Boolean,
    val imageUri: Uri? = null,
    val shouldApplyWatermark: Boolean,
    val trigger: String? = null,
)
