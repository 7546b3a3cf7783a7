/*
 * Builds and sends a WhatsApp-only share of the current e-paper page. It shows the progress bar,
 * fills a remote-config message template with the city, the reformatted date and a link, and
 * resolves the page image's file path. It then hands everything to ShareManager and hides the bar.
 * Because it touches views, it must run on the main thread.
 */
package bravizo

import android.view.View
import analytics.ArticleMetadata
import app.config.RemoteConfig
import app.config.keys.RemoteConfigKeys
import app.image2.ImageRequests
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.epaper.commons.share.ShareInfo
import com.valbeto.epaper.epaperedition.data.model.EditionInfo
import com.valbeto.epaper.epaperedition.ui.EpaperDetailFragment
import epaper.support.EpaperAnalytics
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun epaperShareCoroutine(epaperDetailFragment: EpaperDetailFragment, shareInfo: ShareInfo, editionInfo: EditionInfo){
    epaperDetailFragment.binding.progressBar.visibility = View.VISIBLE
    val shareManager = ShareManager
    val activity = epaperDetailFragment.requireContext()
    val city = epaperDetailFragment.name

    // The stored date is yyyy-MM-dd and the message uses dd-MM-yyyy, so a date ending -03-05
    // becomes 05-03-... here. A string that cannot be parsed makes parse throw ParseException, and
    // a null result falls back to an empty string below.
    val correctDate: String? = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        .parse(epaperDetailFragment.date)?.let {
            SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(it)
        } //Date picker uses yyyy-MM-dd format

    val date: String = correctDate ?: ""

    // share info data
    val shareUrl = shareInfo.shareUrl

    val configShareSummary: String = RemoteConfig.get(RemoteConfigKeys.EPAPER_SHARE_TEMPLATE) as String

    val configShareUrl : String = RemoteConfig.get(RemoteConfigKeys.APP_URL) as String

    // The <city>, <date> and <applink> placeholders are replaced literally. The link falls back to
    // the configured app URL when the share info has no share URL.
    val shareMessage: String = configShareSummary
        .replace("<city>", city)
        .replace("<date>", date)
        .replace("<applink>", shareUrl ?: configShareUrl)

    val imageUrl = editionInfo.imgHigh
    val pageId = epaperDetailFragment.pageId
    val epaperId = epaperDetailFragment.editionId
    // The path is derived from the page id, the edition id, the raw yyyy-MM-dd date, the page
    // title and the high-resolution image URL.
    val filePath = epaperDetailFragment.viewModel.filePathProvider
        .getFilePath(pageId,epaperId,epaperDetailFragment.date,editionInfo.page,imageUrl)
    val size = ImageRequests.defaultSize
    val shareOptions = ShareOptions(
        shareType = "E_PAPER", imageSize = size, metadata = ArticleMetadata(
        130198, "e-Paper", null, null, city, null,
        EpaperAnalytics.contentTypeName(epaperDetailFragment.editionId, 1),
        epaperDetailFragment.date, "Link + Text + Image", editionInfo.page,
        null, null, null, null, null, null
    ), isWhatsAppShareOnly = true)

    shareManager.shareFile(shareOptions, filePath, activity, null, shareInfo.shareImage, shareMessage)

    // The bar is hidden only after shareFile returns normally.
    epaperDetailFragment.binding.progressBar.visibility = View.GONE
}
