/*
 * Drives a gallery of a story's carousel images from deep link data. On creation it reads the
 * story id and collects the fetched images into uiState, while events carries one-shot navigation
 * such as closing. Sharing builds text from the deep link's share fields, marks loading, calls the
 * suspend share routine with analytics metadata and then clears loading. Both fetching and sharing
 * run on viewModelScope, so they end when the ViewModel is cleared.
 */
package mediapreview

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.ArticleMetadata
import app.image2.ImageSize
import app.image2.ImageSizes
import app.result.Failure
import app.result.Success
import logging.Logger
import app.screen3.ScreenInfo
import app.share.ShareHandler
import app.watermark.ShareData
import app.watermark.ShareOptions
import app.watermark.buildShareText
import app.watermark.shareDataSuspend
import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import deeplink2.CarouselPreviewRoute
import gallery.GalleryEvent
import gallery.GalleryUiState
import kotlinx.coroutines.launch

class GalleryViewModel(
    val appContext: Context,
    val previewDeepLinkData: CarouselPreviewDeepLinkData,
    val fetchArticleCarouselImageUseCase: FetchArticleCarouselImageUseCase,
    val screenInfo: ScreenInfo,
    val telemetry: CarouselPreviewRoute,
) : ViewModel() {

    // Loading until the stored story's carousel has been read.
    val uiStateMutable = MutableLiveData(GalleryUiState())

    val uiState: LiveData<GalleryUiState> = uiStateMutable

    val eventsMutable = MutableLiveData<GalleryEvent>()
    val events: LiveData<GalleryEvent> = eventsMutable


    /**
     * A missing or non-numeric contentId, for example "abc", skips the fetch and leaves uiState at
     * its initial value with no error shown.
     */
    init {
        val logger = Logger.forest
        if (Logger.trees.isNotEmpty()) {
            logger.log(Log.VERBOSE, null, "deeplink received : $previewDeepLinkData")
        }
        viewModelScope.launch {
            val storyId = previewDeepLinkData.contentId
            if (storyId != null) {
                val id = storyId.toLongOrNull()
                if (id != null) {
                    // Each emitted result replaces the whole state; a failure shows an empty list,
                    // and results of any other type are ignored.
                    fetchArticleCarouselImageUseCase(id).collect { result ->
                        when (result) {
                            is Success -> uiStateMutable.value = GalleryUiState(isLoading = false, images = result.data)
                            is Failure -> uiStateMutable.value = GalleryUiState(isLoading = false, images = emptyList())
                            else -> Unit
                        }
                    }
                }
            }
        }
    }

    fun onCloseClick() {
        eventsMutable.value = GalleryEvent.Close
    }

    /**
     * Shows progress, shares the image and then hides progress, all on viewModelScope.
     */
    fun sendShareClickEvent(message: ShareClicked, component: ImageUiComponent) {
        val shareDeepLinkData = previewDeepLinkData.share
        val shareText = buildShareText(
            shareDeepLinkData.text,
            shareDeepLinkData.url,
            previewDeepLinkData.categoryName,
        )
        // Share text and data are built before launching, from the deep link's share fields and
        // the tapped image's URL, with no local file path.
        val shareData = ShareData(text = shareText, imageUrl = component.url, filePath = null)
        viewModelScope.launch {
            // The copy keeps the current images and flips only isLoading, so the flag used while
            // fetching also marks share progress.
            uiStateMutable.value = uiStateMutable.value?.copy(isLoading = true)
            val imageSize = ImageSize(ImageSizes.selectImageSize())
            // The analytics metadata reports the previous screen as the source and the tapped
            // image's URL as the entity.
            val eventData = ArticleMetadata(
                source = screenInfo.prev,
                contentId = previewDeepLinkData.contentId,
                contentCategory = previewDeepLinkData.categoryName,
                contentTitle = previewDeepLinkData.contentTitle,
                authorName = previewDeepLinkData.authorName,
                contentType = previewDeepLinkData.contentType,
                publishedDatetime = previewDeepLinkData.publishedDateTime,
                sharingMethod = "Link + Text + Image",
                entityType = "Inline Image",
                entityUrl = component.url,
            )
            val options = ShareOptions(
                "Text Article",
                imageSize,
                eventData,
                // The gallery's share message carries the watermark choice (true from the
                // item's share button).
                shouldApplyWatermark = message.isWhatsAppShare
            )
            shareDataSuspend(ShareHandler(), appContext, shareData, options)
            // Reached only after shareDataSuspend returns normally, and clears the flag set before
            // sharing.
            uiStateMutable.value = uiStateMutable.value?.copy(isLoading = false)
        }
    }
}
