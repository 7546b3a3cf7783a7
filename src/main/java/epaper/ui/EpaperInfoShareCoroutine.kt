package epaper.ui

import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.epapermain.data.model.EpaperInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun EpaperViewModel.shareEpaperInfo(
    epaperInfo: EpaperInfo,
    shareInfo: ShareInfo,
) {
    // If no UI state exists yet, the LiveData is set to null.
    uiStateLiveData.value = uiStateOutput.value?.withShowLoading(true)
    val text = run {
        val cityName = epaperInfo.name ?: ""
        val epaperAppLink = shareInfo.shareUrl
        // Missing city or date become empty text; a null share URL falls back to dbAppUrl.
        val epaperShareText =
            epaperShareTemplate
                .replace("<city>", cityName)
                .replace("<date>", epaperInfo.displayDate ?: "")
                .replace("<applink>", epaperAppLink ?: dbAppUrl)
        epaperShareText
    }
    // Fixed metadata for every e-paper share; channelName carries the epaper date.
    val shareOptions = ShareOptions(
        source = "E_PAPER",
        imgUrl = ImageRequests.DEFAULT,
        ArticleMetadata(
            id = 130710,
            section = "e-Paper Section",
            newsId = null,
            itemId = null,
            cityName = epaperInfo.name,
            msid = null,
            subSection = "e-Paper",
            channelName = epaperInfo.epaperDate,
            metaShare = "Link + Text + Image",
            parentSection = null,
            pageId = null,
            subSection1 = null,
            subSection2 = null,
            toneId = null,
            url = null,
            mode = null,
        ),
        includeImage = true,
    )
    // Sharing runs on IO; loading is cleared only after it returns.
    withContext(Dispatchers.IO) {
        shareManager.share(
            context,
            shareOptions,
            text,
            shareInfo.shareImage,
        )
    }
    uiStateLiveData.value = uiStateOutput.value?.withShowLoading(false)
}
