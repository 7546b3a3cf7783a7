/*
 * Carries the Android URL for a web story action, serializable through kotlinx.serialization.
 */
package com.valbeto.libraries.newscommonmodels.feedwidget.videoimagegallery.ui

import kotlinx.serialization.Serializable

@Serializable
data class WebStoryActionData(
    val androidUrl: String
)
