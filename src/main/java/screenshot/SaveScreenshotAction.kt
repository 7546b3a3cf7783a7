/*
 * Writes a captured bitmap to a PNG named with the current time in the activity's cache directory,
 * off the main thread. It then turns the file into a FileProvider content URI and, on success,
 * recycles the source bitmap, stores the URI on the manager and hands it to onCaptured.
 */
package screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.util.Log
import androidx.core.content.FileProvider
import kotlinx.coroutines.withContext
import timber.log.Timber
import app.util.fileProviderAuthority
import java.io.File

class SaveScreenshotAction(
    val manager: ScreenCaptureManager,
    val bitmap: Bitmap,
    val activity: Activity,
    val sourceBitmap: Bitmap
) {
    suspend fun save() {
        val fileName = "snap_${System.currentTimeMillis()}.png"
        val ioDispatcher = manager.captureOptions.ioDispatcher
        val uri = withContext(ioDispatcher) {
            val cacheDir = activity.cacheDir
            // Writes the bitmap as a PNG into the cache directory
            val file = withContext(manager.captureOptions.ioDispatcher) {
                // Any failure while creating or writing the file yields null, so no URI is made,
                // the bitmap is not recycled and onCaptured is not called.
                runCatching {
                    File(cacheDir, fileName).also { file ->
                        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                    }
                }.getOrNull()
            }
            file?.let { FileProvider.getUriForFile(activity, activity.fileProviderAuthority(), it) }
        }
        if (uri != null) {
            if (!sourceBitmap.isRecycled) {
                sourceBitmap.recycle()
            }
            if (Timber.treeCount > 0) {
                Timber.tag("ScreenCaptureManager")
                Timber.log(Log.VERBOSE, null as Throwable?, "saveBitmapGetUri uri-> $uri")
            }
            // capturedUri is set before onCaptured runs, so the callback can already read it.
            manager.capturedUri = uri
            manager.onCaptured.invoke(uri)
        }
    }
}
