/*
 * Serializable JSON form of one image story; shareUrl may be absent, the other fields are
 * required.
 */
package com.valbeto.features.imagestory.data.datasource.remote

import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryDTO(
    val imgStoryId: Long,
    val shareUrl: String? = null, // nullable
    val count: Int,
    val images: List<String>
)
