/*
 * Serializable header whose optional carousel, typed by the Carousel from the common news models
 * package, defaults to null.
 */
package com.valbeto.features.mediapreview.data

import com.valbeto.libraries.newscommonmodels.detail.data.Carousel
import kotlinx.serialization.Serializable

@Serializable
data class NewsDetailHeader(
    val carousel: Carousel? = null,
)
