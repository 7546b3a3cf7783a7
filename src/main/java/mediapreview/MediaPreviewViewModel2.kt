package mediapreview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the application context passed in, so the share call after a suspension does not keep a
 * screen context.
 */
class MediaPreviewViewModel2(appContext: Context) : ViewModel() {
    val context: Context = appContext
    /**
     * Starts with a non-null state so the first share can set the busy flag.
     */
    val mutableStateLiveData =
        MutableLiveData<MediaPreviewImageUiState?>(
            MediaPreviewImageUiState(false)
        )
    val state = mutableStateLiveData
}
