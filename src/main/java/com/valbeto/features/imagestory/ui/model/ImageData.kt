package com.valbeto.features.imagestory.ui.model

import kotlinx.serialization.Serializable

/**
 * One page of an image story: the image to show and its optional caption (stored as a JSON list
 * in ImageStoryEntity.images and decoded by ImageStoryMapper / ImageStoryNetworkResource).
 */
@Serializable
data class ImageData(
    val imageUrl: String,
    val caption: String? = null,
)
