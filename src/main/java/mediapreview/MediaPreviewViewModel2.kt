/*
 * Holds the media preview's share state and runs image shares in viewModelScope. Each share sets
 * the progress flag, builds ShareOptions from the deep-link data, suspends in shareDataSuspend and
 * then clears the flag. state exposes only that flag, as a Boolean.
 */
package mediapreview

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics.ArticleMetadata
import app.image2.ImageSize
import app.image2.ImageSizes
import app.share.ShareHandler
import app.watermark.ShareData
import app.watermark.ShareOptions
import app.watermark.shareDataSuspend
import com.valbeto.libraries.actions.data.MediaPreviewImageDeepLinkData
import kotlinx.coroutines.launch

class MediaPreviewViewModel2(appContext: Context) : ViewModel() {
    val context: Context = appContext
    /**
     * Starts non-null with progress off; because every write maps only a non-null value, a null
     * state is kept.
     */
    val mutableStateLiveData =
        MutableLiveData<MediaPreviewImageUiState?>(
            MediaPreviewImageUiState(false)
        )
    /**
     * A null state maps to false, so observers cannot tell null from progress off.
     */
    val state = mutableStateLiveData.map { it?.showShareProgress == true }

    /**
     * Shares the previewed image with the given text; the watermark is applied only when
     * [shouldShowWatermark]. The share progress shows (state true) until the share has been
     * handed to the share sheet; a null state stays null.
     */
    fun submitImageDeepLink(shouldShowWatermark: Boolean, shareData: ShareData, data: MediaPreviewImageDeepLinkData) {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so value can be set directly here rather
            // than posted.
            mutableStateLiveData.value = mutableStateLiveData.value?.let { MediaPreviewImageUiState(true) }
            val options = ShareOptions(
                imageSize = ImageSize(ImageSizes.selectImageSize(), 2, 0),
                trackingData = ArticleMetadata(
                    source = data.source,
                    contentId = data.contentId,
                    contentCategory = data.categoryName,
                    contentTitle = data.contentTitle,
                    authorName = data.authorName,
                    contentType = data.contentType,
                    publishedDatetime = data.publishedDateTime,
                    sharingMethod = "Link + Text + Image",
                ),
                shouldApplyWatermark = shouldShowWatermark,
            )
            shareDataSuspend(ShareHandler(), context, shareData, options)
            // If shareDataSuspend throws or the scope is cancelled while it runs, this line is not
            // reached and the flag stays true.
            mutableStateLiveData.value = mutableStateLiveData.value?.let { MediaPreviewImageUiState(false) }
        }
    }
}
