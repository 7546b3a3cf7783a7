/*
 * Holds an image story: id, optional share link, count and images.
 */
package app.imagestory2

import com.valbeto.features.imagestory.ui.model.ImageData

data class ImageStory(
    val imgStoryId: Long,
    val shareUrl: String?,
    val count: Int,
    val images: List<ImageData>,
)
