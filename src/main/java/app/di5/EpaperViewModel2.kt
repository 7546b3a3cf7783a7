package app.di5

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.epaper3.GetImageFile
import app.epaper3.GetImagePathUseCase
import app.epaper3.RetryFileDownload
import app.epaper3.SaveImageUseCase
import app.model2.Timestamp
import epaper.support.DownloadFilePaths
import kotlinx.coroutines.Job

class EpaperViewModel2(
    val imageDownloadUseCase: GetImageFile,
    val epaperImageFilePathProvider: DownloadFilePaths,
    val getEpaperImageUseCase: GetImagePathUseCase,
    private val epaperImageDownloadUseCase: SaveImageUseCase,
    val epaperImageDownloadHandlerUseCase: RetryFileDownload,
    private val epaperAppSessionProps: Timestamp
) : ViewModel() {

    /**
     * Public so the loadEpaperImage extension can post to it; outside code should observe image
     * instead.
     */
    val mutableImage = MutableLiveData<Bitmap?>()
    val image: LiveData<Bitmap?> = mutableImage

    private val mutableStatus = MutableLiveData<Any>()
    val status: LiveData<Any> = mutableStatus

    /**
     * Never assigned in the shown code, so it is always null here.
     */
    private var loadJob: Job? = null

    /**
     * Zero-based page position, read by trackPageView; zero until callers set it.
     */
    var pageIndex = 0
}
