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
        // "image" media without a storyId gets the gallery template and a device-selected image
        // size; everything else uses the video template and a 256 size.
        val isImageOrientation = videoSummary.mediaType == "image"
        val dbAppUrl = RemoteConfigKeys.dbAppUrl.configValue()

        // Build share text
        val shareText: String = if (isImageOrientation && items.storyId == null) {
            RemoteConfigKeys.videoGalleryImageShareWithoutStoryTemplate.configValue()
                .replace("<applink>", dbAppUrl)
        } else {
            val headerText = items.header?.text
            val headerSubText = items.header?.subText
            val caption = shareUtils.buildCaption(headerText, headerSubText)
            // Caption and share URI fall back to empty strings, so the text keeps its line breaks
            // even when both are missing.
            val template = RemoteConfigKeys.videoShareTemplate.configValue()
            "${caption ?: ""} " +
                    "\n${items.shareUri ?: ""} " +
                    "\n${template.replace("<applink>", dbAppUrl)}"
        }

        val imageSize = if (isImageOrientation && items.storyId == null) {
            ImageSize(ImageSizes.selectImageSize())
        } else {
            ImageSize(256)
        }

        // With smart URLs enabled and a storyId present, no share URL is passed; otherwise the
        // summary's URL is sent.
        val shareUrlToSend =
            if (RemoteConfigKeys.shareSmartUrl.configValue() && items.storyId != null) null else videoSummary.shareUrl
        // Derived only from media type, unlike the template and size choices, which also need
        // storyId to be null.
        val type = if (isImageOrientation) "Image" else "Video"

        val shareData = ShareData(
            param.imageUri,
            shareText,
            shareUrlToSend,
        )
        val shareOptions = ShareOptions(
            imageLoaderTag = "NEWS",
            imageSize = imageSize,
            criteoArticleJson = ArticleMetadata(
                publisherId = 56960,
                section = "Video Section",
                tags = items.storyId.toString(),
                subCategory = items.category?.name,
                storyId = videoSummary.id,
                author = items.author?.name,
                type = type,
                articlePublishDate = items.publishTime.toString(),
                webviewFormat = "Link + Text + Image",
                servingMedium = if (items.shareIconHighlighted) "Highlighted" else "Default",
                currentExpLocation = param.location,
            ),
            shouldApplyWatermark = param.shouldApplyWatermark,
            isWhatsAppShare = param.isWhatsAppShare,
        )
        return VideoShareData(shareData, shareOptions)
    }
}
