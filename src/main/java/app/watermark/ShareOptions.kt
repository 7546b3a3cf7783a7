package app.watermark

import app.image2.DefaultImageSize
import app.image2.ImageSize
import analytics.ArticleMetadata

/**
 * Defaults share a news item with the watermark on and any target app allowed.
 */
data class ShareOptions(
    val type: String? = "NEWS",
    val imageSize: ImageSize = DefaultImageSize,
    val trackingData: ArticleMetadata,
    val watermarkMetaData: WatermarkMetaData? = null,
    val toShareAppPackage: String? = null,
    val shouldApplyWatermark: Boolean = true,
    val isWhatsAppShareOnly: Boolean = false,
    /** Whether the app-share tip may follow this share (screenshot shares from the feed ask for it). */
    val showAppFtue: Boolean = false,
    /** Whether the article-sharing tip may follow this share. */
    val showArticleSharingFtue: Boolean = false,
    /**
     * False when the share carries its own picture (a screenshot Uri) in place of the article's
     * image; shareFile takes the data's Uri before its image URL either way.
     */
    val useArticleImage: Boolean = true,
)
