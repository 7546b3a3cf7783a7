package com.valbeto.libraries.core.apprating.data.source.local

import kotlinx.serialization.Serializable

/**
 * Data class representing app rating settings.
 */
@Serializable
data class AppRatingData(
	val ratingTitle: String,
	val feedbackPage: FeedbackPageData,
	val belowFiveStar: ThanksPageData,
	val fiveStar: ThanksPageData,
	val imageUrl: String? = null,
) {
	// Kept out of equals/hashCode/toString
	var cleverTapDisplayUnit: String? = null
}
