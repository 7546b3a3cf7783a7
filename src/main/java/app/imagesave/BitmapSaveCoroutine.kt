/*
 * Renders a text card from the front and back strings, stacks it with the given back bitmap, and
 * saves the result as a one-page PDF in Downloads or as a JPEG in a Pictures/Epaper folder,
 * returning the new file's URI. Each format splits on Android Q. From Q on, the file goes through
 * a MediaStore insert and an output stream. Before Q, it is written straight to the public
 * directory and announced to the media scanner.
 */
package app.imagesave

import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util.fileProviderAuthority
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.telvanor.BitmapStackCoroutine
import app.telvanor.TextCardRenderer
import app.download.DownloadFormat as ExportFormat
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

class BitmapSaveCoroutine(
    private val context: Context,
    private val frontText: String,
    private val backText: String,
    private val value: Boolean,
    private val backBitmap: Bitmap,
    private val format: ExportFormat,
    private val filename: String
) {
    suspend fun run(): Uri? {
        var uri: Uri? = null;
        val scope = TextCardRenderer.scope
        val textCardBitmap = TextCardRenderer.createTextCardBitmap(context, frontText, backText, value)
        val dispatcher = scope.defaultDispatcher
        // Stacking runs on the renderer scope's default dispatcher. The resulting bitmap sets both
        // the PDF page size and the JPEG content.
        val backTextBitmapStack = withContext(dispatcher) { BitmapStackCoroutine(textCardBitmap, backBitmap).run() }
        if (format == ExportFormat.PDF) {
            var outputStream: OutputStream?
            var pdfDocument: PdfDocument? = null
            try {
                pdfDocument = PdfDocument()
                // The page is sized to the bitmap's pixel size, so a 1080 by 1920 bitmap gives a
                // 1080 by 1920 page. Drawing at the origin with no scaling then fills it exactly.
                val pageInfo = PdfDocument.PageInfo.Builder(backTextBitmapStack.width, backTextBitmapStack.height, 1).create()
                val page = pdfDocument.startPage(pageInfo)
                page.canvas.drawBitmap(backTextBitmapStack, 0f, 0f, null)
                pdfDocument.finishPage(page)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val contentValues = ContentValues()
                    contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                    contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                    contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS)
                    uri = context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    // If the insert returns null, no stream is opened, nothing is written and the
                    // method returns null.
                    outputStream = uri?.let { context.contentResolver.openOutputStream(it) }
                    outputStream?.use { pdfDocument.writeTo(it) }
                } else {
                    val pdfFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), filename)
                    uri = Uri.fromFile(pdfFile)
                    FileOutputStream(pdfFile).use { pdfDocument.writeTo(it) }
                    // The broadcast asks the media scanner to index the new file so it appears in
                    // Downloads.
                    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)
                    context.sendBroadcast(mediaScanIntent)
                }
            } catch (e: Exception) {
                // A failed save yields no URI, even if an entry was already created.
                uri = null
                // Logs at priority 6, Android's error level, and only when a Timber tree is
                // planted.
                if (Timber.treeCount > 0) {
                    Timber.log(6, e, "Error while converting bitmap to PDF and saving: " + e.message)
                }
            } finally {
                try {
                    // Closing in finally releases the document whether the write succeeded or
                    // failed. A failure here is only logged and leaves the returned URI unchanged.
                    pdfDocument?.close()
                } catch (e: Exception) {
                    if (Timber.treeCount > 0) {
                        Timber.log(6, e, "Error while closing resources: " + e.message)
                    }
                }
            }
            return uri
        }
        // Every non-PDF format reaches this point and is saved as JPEG at quality 100.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            val path = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "Epaper")
            // The folder has to exist before FileOutputStream can create the file inside it.
            path.mkdirs()

            val image = File(path, filename)
            FileOutputStream(image).use { out ->
                backTextBitmapStack.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
            MediaScannerConnection.scanFile(context, arrayOf(image.absolutePath),
                    arrayOf("images/*"), null)
            // Returns a content URI built with the app's FileProvider authority, not the file URI
            // used by the pre-Q PDF branch.
            val albumSaveUri = FileProvider.getUriForFile(context, context.fileProviderAuthority(), image)
            return albumSaveUri
        } else {
            var imageUri: Uri? = null
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "Epaper")
                put(MediaStore.Images.Media.MIME_TYPE, "image/*")
                // A pending entry stays hidden from other apps while its bytes are written. The
                // flag is cleared further down.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            context.run {
                contentResolver.let {
                    // Unlike the PDF branch, a failed insert here throws instead of returning
                    // null.
                    imageUri = it.insert(ImageFileNames.imageCollectionUri, contentValues)
                        ?: throw RuntimeException("MediaStore failed for some reason")
                    it.openOutputStream(imageUri!!)?.use { output ->
                        backTextBitmapStack.compress(Bitmap.CompressFormat.JPEG, 100, output)
                    }
                    // Clearing first makes the update carry only IS_PENDING = 0, which publishes
                    // the finished image.
                    contentValues.clear()
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    it.update(imageUri!!, contentValues, null, null)
                }
                return imageUri
            }
        }

    }
}
