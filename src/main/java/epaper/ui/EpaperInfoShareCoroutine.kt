/*
 * Builds share text from a remote-config template and passes it to ShareManager, together with the
 * share image and fixed tracking metadata, while the UI state shows loading.
 */
package epaper.ui

import analytics.ArticleMetadata
import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import app.image2.ImageRequests
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shares an edition row of the e-paper list (its share icon, EpaperItemBinding): the remote-config
 * template filled with the city, date and link.
 */
suspend fun EpaperViewModel.shareEpaper(
    epaperInfo: EpaperInfo,
    shareInfo: ShareInfo,
) {
    // Loading is turned on before the share and turned off after it. If uiStateOutput holds null,
    // both updates leave it null.
    uiStateOutput.value = uiStateOutput.value?.copy(showLoading = true)
    val text = run {
        val cityName = epaperInfo.name ?: ""
        val epaperAppLink = shareInfo.shareUrl
        // Placeholders are replaced literally. A null name or displayDate becomes empty text, and
        // a null shareUrl falls back to the dbAppUrl config value. For example, "<city>, <date>"
        // with name "Pune" and a null displayDate gives "Pune, ".
        val epaperShareText =
            (FeatureResolver.resolve(RemoteConfigKeys.epaperShareTemplate) as String)
                .replace("<city>", cityName)
                .replace("<date>", epaperInfo.displayDate ?: "")
                .replace("<applink>", epaperAppLink ?: FeatureResolver.resolve(RemoteConfigKeys.dbAppUrl) as String)
        epaperShareText
    }
    // Fixed metadata for every e-paper share; publishedDatetime carries the epaper date.
    val shareOptions = ShareOptions(
        type = "E_PAPER",
        imageSize = ImageRequests.defaultSize,
        trackingData = ArticleMetadata(
            sourceId = 130710,
            source = "e-Paper Section",
            contentCategory = "e-Paper",
            contentTitle = epaperInfo.name,
            publishedDatetime = epaperInfo.epaperDate,
            sharingMethod = "Link + Text + Image",
        ),
    )
    // The share call runs on the IO dispatcher, and the function resumes on the caller's context
    // afterward, so the loading flag is cleared back there.
    withContext(Dispatchers.IO) {
        ShareManager.share(
            appContext,
            ShareData(text, shareInfo.shareImage, null),
            shareOptions,
        )
    }
    uiStateOutput.value = uiStateOutput.value?.copy(showLoading = false)
}
