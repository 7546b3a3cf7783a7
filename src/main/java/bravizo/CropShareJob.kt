/*
 * Builds share text and tracking data for a cropped e-paper page from the crop fragment's
 * navigation arguments and remote config. It then hands the cropped bitmap to the share manager as
 * a WhatsApp-only share.
 */
package bravizo

import app.config.keys.RemoteConfigKeys
import app.features2.FeatureResolver
import analytics.ArticleMetadata
import app.image2.ImageRequests
import app.watermark.ShareManager
import app.watermark.ShareOptions
import app.watermark.WatermarkMetaData
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment
import epaper.support.EpaperAnalytics
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun cropShareJob(fragment: EpaperCropFragment) {

    val editionName = fragment.fromBundle.name
    val editionDate = fragment.fromBundle.date
    val pageTitle = fragment.fromBundle.pageTitle
    val shareUrl = fragment.fromBundle.shareUrl

    // The edition date arrives as year-month-day and is shown as day-month-year.
    // SimpleDateFormat.parse throws a ParseException on text it cannot read, so an unparseable
    // date stops the share here.
    val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
    val outputDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
    val date = inputDateFormat.parse(editionDate)
    val formattedDate = date?.let { outputDateFormat.format(it) }

    val context = fragment.requireContext()
    val template =
        FeatureResolver.resolve(
            RemoteConfigKeys.epaperShareTemplate,
        ) as String
    val webUrl = FeatureResolver.resolve(RemoteConfigKeys.dbAppUrl) as String
    // The placeholders <city>, <date> and <applink> are filled from the edition name, the
    // reformatted date (empty if absent) and the share URL.
    val copyText =
        template
            .replace("<city>", editionName)
            .replace("<date>", formattedDate ?: "")
            .replace("<applink>", shareUrl)


    // The tracking metadata keeps the edition date in its original form, while the watermark
    // subtitle uses the reformatted one.
    ShareManager.Companion.instance.shareBitmap(
        context,
        copyText,
        fragment.croppedBitmap,
        shareOptions = ShareOptions(
            type = "E_PAPER_CROPPED",
            imageSize = ImageRequests.defaultSize,
            trackingData = ArticleMetadata(
                sourceId = 130198,
                source = "e-Paper Section",
                contentCategory = EpaperAnalytics.contentTypeLabel(
                    fragment.fromBundle.type,
                    2,
                ),
                publishedDatetime = editionDate,
                sharingMethod = "Link + Text + Image",
                pageNumber = pageTitle,
                contentTitle = editionName
            ),
            watermarkMetaData = WatermarkMetaData(
                title = editionName,
                subTitle = formattedDate ?: ""
            ),
            isWhatsAppShareOnly = true

        ),
        )
}
