/*
 * Copies the screenshot at the manager's capturedUri into the shared Pictures collection as a PNG,
 * off the main thread. save() does nothing when there is no capture. Otherwise it inserts a
 * pending MediaStore row, streams the file's bytes into it, then clears the pending flag so the
 * image becomes visible.
 */
package screenshot

import android.content.ContentValues
import android.content.Context
import android.os.Environment
import android.provider.MediaStore
import app.imagesave.ImageFileNames
import kotlinx.coroutines.launch

/**
 * The screenshot dialog's gallery button: copies the screenshot it shows (the manager's capturedUri, set on
 * API 34+ only) into the phone's Pictures, written into MediaStore as BitmapSaveCoroutine writes its images.
 */
class SaveToGalleryAction(
    val manager: ScreenCaptureManager,
    val context: Context
) {
    fun save() {
        // A null capturedUri starts no coroutine and writes nothing.
        val screenshotUri = manager.capturedUri ?: return
        manager.scope.launch(manager.captureOptions.ioDispatcher) {
            val contentValues = ContentValues().apply {
                // The screenshot's own name, e.g. snap_1700000000000.png.
                put(MediaStore.MediaColumns.DISPLAY_NAME, screenshotUri.lastPathSegment)
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                // Keeps the entry pending while the PNG is copied; the flag is cleared below.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
            context.contentResolver.let {
                // A null insert result ends the coroutine before any copy.
                val imageUri = it.insert(ImageFileNames.imageCollectionUri, contentValues) ?: return@launch
                it.openOutputStream(imageUri)?.use { output ->
                    it.openInputStream(screenshotUri)?.use { input -> input.copyTo(output) }
                }
                // Cleared so the update below sends only IS_PENDING = 0, leaving the name, path
                // and type as they were inserted.
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                it.update(imageUri, contentValues, null, null)
            }
        }
    }
}
