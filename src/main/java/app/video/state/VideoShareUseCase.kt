/*
 * Turns a video feed item into share content and share options. The share text and image size
 * depend on whether the item is an image without a story id. Templates and the app URL come from
 * remote config. The text and the request's image URI go into ShareData, and the size, analytics
 * data, watermark and WhatsApp-only flags go into ShareOptions, which are returned together.
 */
package app.video.state

import app.config.configValue
import app.config.keys.RemoteConfigKeys
import app.core.usecase.SuspendUseCase
import app.image2.ImageSizes
import app.image2.ImageSize
import analytics.ArticleMetadata
import app.watermark.ShareData
import app.watermark.ShareOptions
import app.watermark.ShareUtils
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds [VideoShareData] with a [ShareData] holding the image URI, share text
 * and share URL, plus a [ShareOptions] with category, author, and analytics metadata.
 */
internal class VideoShareUseCase(
    dispatcher: CoroutineDispatcher,
    private val shareUtils: ShareUtils
) : SuspendUseCase<VideoShareRequestData, VideoShareData>(dispatcher) {

    override suspend fun execute(param: VideoShareRequestData): VideoShareData {
        val items = param.videoFeedItem
        val videoSummary = items.videoSummary
        val isImageOrientation = videoSummary.type == "image"
        // The app URL replaces every <applink> placeholder in whichever template is chosen below.
        val dbAppUrl = RemoteConfigKeys.dbAppUrl.configValue<String>()

        // Build share text
        val shareText: String = if (isImageOrientation && items.storyId == null) {
            // An image with no story id gets only the image template, with no caption or share
            // URI.
            RemoteConfigKeys.videoGalleryImageShareWithoutStoryTemplate.configValue<String>()
                .replace("<applink>", dbAppUrl)
        } else {
            val headerText = items.header?.title
            val headerSubText = items.header?.slug
            val caption = shareUtils.buildShareText(headerSubText, headerText)
            // Caption, share URI and template go on three lines. A missing caption or URI becomes
            // an empty string, so with a null caption and URI "u" the text starts " \nu \n".
            val template = RemoteConfigKeys.videoShareTemplate.configValue<String>()
            "${caption ?: ""} " +
                    "\n${items.shareUri ?: ""} " +
                    "\n${template.replace("<applink>", dbAppUrl)}"
        }

        val imageSize = if (isImageOrientation && items.storyId == null) {
            // Only images without a story id use the selected image size.
            ImageSize(ImageSizes.selectImageSize())
        } else {
            // Every other item, including images with a story id, uses a fixed size of 256.
            ImageSize(256)
        }

        val shareUrlToSend =
            if (RemoteConfigKeys.shareSmartUrl.configValue<Boolean>() && items.storyId != null) null else videoSummary.url
        // This label feeds only the analytics content type.
        val type = if (isImageOrientation) "Image" else "Video"

        // Only the text and the image URI are filled; imageUrl and filePath stay null.
        val shareData = ShareData(
            text = shareText,
            imageUrl = null,
            filePath = null,
            uri = param.imageUri,
        )
        // Tracking data mixes fixed source and sharing-method values with the item's category,
        // author, publish time and trigger. The icon type follows shareIconHighlighted.
        val shareOptions = ShareOptions(
            type = "NEWS",
            imageSize = imageSize,
            trackingData = ArticleMetadata(
                sourceId = 56960,
                source = "Video Section",
                contentId = items.storyId.toString(),
                contentCategory = items.category?.displayName,
                authorName = items.author?.text,
                contentType = type,
                publishedDatetime = items.publishTime.toString(),
                sharingMethod = "Link + Text + Image",
                iconType = if (items.shareIconHighlighted) "Highlighted" else "Default",
                trigger = param.trigger,
            ),
            shouldApplyWatermark = param.shouldApplyWatermark,
            isWhatsAppShareOnly = param.isWhatsAppShare,
        )
        return VideoShareData(shareData, shareOptions)
    }
}
