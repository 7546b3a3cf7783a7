package com.valbeto.libraries.core.apprating.data.source.local

import kotlinx.serialization.Serializable

/**
 * Data class representing the content for feedback page in the app rating dialog.
 */
@Serializable
data class FeedbackPageData(
	val title: String,
	val subTitle: String,
	val ctaText: String,
)
