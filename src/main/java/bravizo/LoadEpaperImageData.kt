/*
 * Shares the current e-paper edition: it fills a remotely configured share template with city,
 * date and app link, attaches fixed analytics metadata and hands the PDF URL to the share manager,
 * keeping the progress bar visible meanwhile.
 */
package bravizo

import android.view.View
import app.config.keys.RemoteConfigKeys
import app.image2.ImageRequests
import analytics.ArticleMetadata
import app.features2.FeatureResolver
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.epaper.epaperedition.ui.EpaperImageFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

suspend fun EpaperImageFragment.loadEpaperImageData() {

    binding.progressBar.visibility = View.VISIBLE

    val context = requireContext()
    // publishedDate is read as year-month-day and written as day-month-year, and a null date
    // leaves the placeholder empty, while text that cannot be parsed makes parse throw.
    val formattedDate = publishedDate?.let {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        val outputFormat =
            SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH)
        val parsedDate: Date? = inputFormat.parse(it)
        parsedDate?.let { date -> outputFormat.format(date) }
    }

    // Both config values are cast to String, so a value of another type throws here.
    val template = FeatureResolver.resolve(RemoteConfigKeys.epaperShareTemplate) as String
    val appUrl = FeatureResolver.resolve(RemoteConfigKeys.dbAppUrl) as String
    // Fill the placeholders of the remote share template
    val shareText = template
        .replace("<city>", title ?: "", false)
        .replace("<date>", formattedDate ?: "", false)
        .replace("<applink>", downloadUrl ?: appUrl, false)

    val metadata = ArticleMetadata(
        130710,
        "e-Paper Section",
        null,
        null,
        title,
        null,
        "e-Paper",
        publishedDate,
        "Link + Text + Image",
        null,
        null,
        null,
        null,
        null,
        null,
        null,
    )
    val shareOptions = ShareOptions("E_PAPER", ImageRequests.defaultSize, metadata)

    ShareManager.shareFileEpaper(
        shareOptions,
        context,
        pdfUrl,
        shareText,
    )

    // The bar is hidden only after shareFileEpaper returns, so an exception above leaves it
    // visible.
    binding.progressBar.visibility = View.GONE
}
