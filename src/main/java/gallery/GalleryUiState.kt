package gallery

import com.valbeto.libraries.uicomponents.models.ImageUiComponent

/**
 * What FullImageGalleryFragment shows: the progress bar while the story's carousel loads, and the
 * carousel's images, one page each.
 */
data class GalleryUiState(
    val isLoading: Boolean = true,
    val images: List<ImageUiComponent> = emptyList(),
)
