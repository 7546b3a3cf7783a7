/*
 * One gallery image with its story id and URL, plus a count that is null when absent from the
 * input.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui

import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryItem(
    val imgStoryId: Long,
    val url: String,
    val count: Int? = null,
)
