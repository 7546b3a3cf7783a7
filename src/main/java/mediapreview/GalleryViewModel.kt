package mediapreview

import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.Event
import app.epaper.flow.StateMappingCollector
import app.events.EventFactory
import app.image2.ImageSize
import app.image2.ImageSizes
import app.imagestory.ResultCollector
import logging.Logger
import app.screen3.ScreenInfo
import app.share.ShareLinkBuilder
import app.share.analytics.ShareEventData
import app.watermark.ShareData
import app.watermark.ShareManager
import app.watermark.ShareOptions
import com.valbeto.libraries.actions.data.CarouselPreviewDeepLinkData
import com.valbeto.libraries.uicomponents.models.ImageUiComponent
import deeplink2.CarouselPreviewRoute
import kotlinx.coroutines.launch

/**
 * Loads the carousel images for the deep-linked story and runs the image share flow.
 */
class GalleryViewModel(
    val appContext: Context,
    val previewDeepLinkData: CarouselPreviewDeepLinkData,
    val fetchArticleCarouselImageUseCase: FetchArticleCarouselImageUseCase,
    val screenInfo: ScreenInfo,
    val telemetry: CarouselPreviewRoute,
) : ViewModel() {

    val uiStateMutable =
        MutableLiveData(
            FullImageGalleryUiState(
                // Initial events are consumed right away so observers ignore them
                showShareProgress = Event(false).also { it.getContentIfNotHandled() },
                selectionChangeEvent = Event<SelectionChangeUiState?>(null).also { it.getContentIfNotHandled() },
                initialSelectionEvent = EventFactory.create(null),
            )
        )

    val uiState: LiveData<FullImageGalleryUiState> = uiStateMutable

    val eventsMutable = MutableLiveData<Event<Int>>()
    val events: LiveData<Event<Int>> = eventsMutable


    init {
        val logger = Logger.forest
        if (Logger.trees.isNotEmpty()) {
            logger.log(Log.VERBOSE, null, "deeplink received : $previewDeepLinkData")
        }
        // A missing or non-numeric story id loads nothing, so the gallery stays empty and no error
        // is raised.
        viewModelScope.launch {
            val storyId = previewDeepLinkData.storyId
            if (storyId != null) {
                val id = storyId.toLongOrNull()
                if (id != null) {
                    // Collection runs on viewModelScope, so it stops when the view model is
                    // cleared.
                    fetchArticleCarouselImageUseCase(id).collect(
                        StateMappingCollector(ResultCollector(this@GalleryViewModel, 20), 25)
                    )
                }
            }
        }
    }

    /**
     * Shows progress, shares through ShareManager and then hides progress, all on viewModelScope.
     */
    fun sendShareClickEvent(message: ShareClicked, component: ImageUiComponent) {
        val shareDeepLinkData = previewDeepLinkData.shareData
        val shareText = ShareLinkBuilder.build(
            shareDeepLinkData.url,
            shareDeepLinkData.text,
            previewDeepLinkData.title
        )
        // Only the image at the clicked component's url is shared, along with the built link text.
        val shareData = ShareData(null, shareText, component.url)
        viewModelScope.launch {
            // If the state value is null the copy is skipped and no progress shows.
            uiStateMutable.value = uiStateMutable.value?.copy(
                showShareProgress = Event(true)
            )
            val imageSize = ImageSize(ImageSizes.selectImageSize())
            val eventData = ShareEventData(
                previewDeepLinkData.section,
                previewDeepLinkData.storyId,
                previewDeepLinkData.category,
                previewDeepLinkData.subCategory,
                previewDeepLinkData.label,
                previewDeepLinkData.channel,
                previewDeepLinkData.pageType,
                "Link + Text + Image",
                null,
                "Inline Image",
                component.url,
                screenInfo.screenName
            )
            val options = ShareOptions(
                "Text Article",
                imageSize,
                eventData,
                withWatermark = message.withWatermark
            )
            // Progress hides only after share returns; if it throws, the spinner stays visible.
            ShareManager.sharer.share(appContext, shareData, options)
            uiStateMutable.value = uiStateMutable.value?.copy(
                showShareProgress = Event(false)
            )
        }
    }
}
