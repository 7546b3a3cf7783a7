package app.di5

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model2.Timestamp
import bravizo.Status
import epaper.support.DownloadFilePaths
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException
import java.net.URL
import kotlinx.coroutines.CancellationException

class EpaperViewModel2(
    val epaperImageFilePathProvider: DownloadFilePaths,
    val epaperAppSessionProps: Timestamp
) : ViewModel() {

    /**
     * Public so the loadEpaperImage extension can post to it; outside code should observe image
     * instead.
     */
    val mutableImage = MutableLiveData<Bitmap?>()
    val image: LiveData<Bitmap?> = mutableImage

    /** The page image's load: LOADING, then SUCCESS with (bitmap, file path) or FALIURE with a message. */
    private val mutableStatus = MutableLiveData<Pair<Status, Any?>>()
    val status: LiveData<Pair<Status, Any?>> = mutableStatus

    private var loadJob: Job? = null

    /**
     * Zero-based page position, read by trackPageView; zero until callers set it.
     */
    var pageIndex = 0

    /**
     * Loads one page's image: from its file when an earlier load saved it there (the path comes
     * from type, date, page and url, so the same image maps to the same file), else downloaded
     * from [imageUrl] into that file first.
     */
    fun downloadEpaperImage(editionCode: Int, date: String, page: String?, type: Int, imageUrl: String) {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            mutableStatus.value = Status.LOADING to null
            val filePath = epaperImageFilePathProvider.buildFilePath(type, 0, date, page, imageUrl)
            val bitmap = try {
                withContext(Dispatchers.IO) {
                    val file = File(filePath)
                    // A zero-length file counts as missing, so an empty leftover is downloaded again.
                    if (!file.exists() || file.length() <= 0) {
                        file.parentFile?.mkdirs()
                        val tmpFile = File("$filePath.tmp")
                        URL(imageUrl).openStream().use { input -> tmpFile.outputStream().use { input.copyTo(it) } }
                        if (!tmpFile.renameTo(file)) throw IOException("Could not save $filePath")
                    }
                    BitmapFactory.decodeFile(filePath)
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                mutableStatus.value = Status.FALIURE to (e.message ?: "")
                return@launch
            }
            mutableStatus.value = if (bitmap != null) Status.SUCCESS to (bitmap to filePath) else Status.FALIURE to ""
        }
    }
}
