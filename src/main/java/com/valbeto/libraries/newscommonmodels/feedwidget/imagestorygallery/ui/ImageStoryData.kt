/*
 * Holds a gallery widget's metadata and its ordered list of image story items.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.imagestorygallery.ui

import kotlinx.serialization.Serializable

@Serializable
data class ImageStoryData(
    val widgetMeta: WidgetMeta,
    val dalsaTix: List<ImageStoryItem>
)
