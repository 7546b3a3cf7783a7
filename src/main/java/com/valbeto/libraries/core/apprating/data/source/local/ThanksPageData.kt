package com.valbeto.libraries.core.apprating.data.source.local

import kotlinx.serialization.Serializable

/**
 * Data class representing the content for thanks page in the app rating dialog.
 */
@Serializable
data class ThanksPageData(
	val title: String,
	val ctaText: String
)
