/*
 * Saves a cropped bitmap for the crop fragment as an image or a PDF. It shows the progress bar,
 * converts the edition date from yyyy-MM-dd to dd-MM-yyyy, and writes the file with
 * BitmapSaveCoroutine on the IO dispatcher. Back in the caller's context it reports the result
 * with a toast, posts a notification for PDFs, and tracks the download. It touches views, so it
 * must run in a main-thread coroutine.
 */
package bravizo

import com.valbeto.R
import android.graphics.Bitmap
import app.download.DownloadFormat
import app.imagesave.BitmapSaveCoroutine
import android.view.View
import android.widget.Toast
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment
import epaper.support.EpaperAnalytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Locale

suspend fun EpaperCropFragment.saveEpaperCoroutine(
    fileName: String,
    bitmap: Bitmap,
    cropFormat: DownloadFormat,
) {
    binding.progressBar.visibility = View.VISIBLE
    val requireContext = requireContext()
    val parse = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(fromBundle.date)
    val format = parse?.let {
        SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(it)
    } ?: ""
    // withContext moves only the file write off the caller's thread and returns its uri there for
    // the view and toast steps that follow.
    val uri = withContext(Dispatchers.IO) {
        BitmapSaveCoroutine(
            requireContext,
            this@saveEpaperCoroutine.fromBundle.name,
            format,
            true,
            bitmap,
            cropFormat,
            fileName
        ).run()
    }
    binding.progressBar.visibility = View.GONE
    // A save that returns no uri wrote no file: the error toast shows and no download is tracked.
    if (uri == null) {
        Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
        return
    }
    val stringResId = if (cropFormat == DownloadFormat.PDF) R.string.pdf_downloaded_success else R.string.crop_downloaded_success
    Toast.makeText(requireContext(), stringResId, Toast.LENGTH_SHORT).show()
    if (cropFormat == DownloadFormat.PDF && uri != null) {
        fileSaver.showPdfDownloadNotification(uri, fileName)
    }
    val type = fromBundle.type
    // The analytics file type is PDF for PDF saves and Image for every other format.
    val fileType = if (cropFormat == DownloadFormat.PDF) "PDF" else "Image"
    EpaperAnalytics.trackDownloaded(
        type,
        2,
        fromBundle.name,
        fromBundle.date,
        fromBundle.pageTitle,
        fileType
    )
}
