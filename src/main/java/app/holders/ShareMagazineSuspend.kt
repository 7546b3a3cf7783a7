/*
 * Builds a share message by filling the <city>, <date> and <applink> placeholders of a configured
 * template. It then passes the message and the share image to ShareManager.instance. The call is
 * bracketed by turning the loading flag on and off in the view model's UI state.
 */
package app.holders

import analytics.ArticleMetadata
import app.config.keys.RemoteConfigKeys
import app.image2.ImageRequests
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.magazine.data.MagazineInfo

/**
 * Shares the magazine as link, text and image, showing the loading state meanwhile.
 */
internal suspend fun MagazineViewModel.shareMagazine(
    magazineInfo: MagazineInfo,
    shareInfo: ShareInfo
) {
    val currentState = uiState.value
    // Sets value directly rather than with postValue, so this must run on the main thread. With no
    // prior state it writes null, and the final toggle writes null again.
    mutableUiState.value = currentState?.withLoading(true)

    val shareManager = ShareManager.instance

    val city = magazineInfo.city
    val url = shareInfo.shareUrl
    val shareTemplate = config(RemoteConfigKeys.ePaperShareTemplate)
    val appLink = config(RemoteConfigKeys.appShareUrl)
    // A missing share URL falls back to the configured app link, and a null city or date becomes
    // empty text.
    val shareMessage = shareTemplate
        .replace("<city>", city.orEmpty())
        .replace("<date>", magazineInfo.date.orEmpty())
        .replace("<applink>", url ?: appLink)

    val shareOption = ShareOptions(
        identifier = "E_PAPER",
        size = ImageRequests.defaultSize,
        metaData = ArticleMetadata(
            id = 130710,
            title = "e-Paper",
            category = "Magazine",
            type = magazineInfo.city,
            source = magazineInfo.source,
            eventAction = "Link + Text + Image"
        ),
        includeImage = true
    )

    shareManager.shareFile(appContext, shareMessage, shareInfo.shareImage, shareOption)

    mutableUiState.value = uiState.value?.withLoading(false)
}
