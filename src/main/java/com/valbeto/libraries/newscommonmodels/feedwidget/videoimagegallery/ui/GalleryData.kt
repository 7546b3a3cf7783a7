/*
 * Pairs an optional category with the list of items a gallery shows.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui

import com.valbeto.libraries.newscommonmodels.data.Category

data class GalleryData(
    val category: Category?,
    val galleryItems: List<GalleryItem>
)
