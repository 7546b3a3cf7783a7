/*
 * Holds whether an item is bookmarked, as a single flag.
 */
package com.valbeto.libraries.newscommonmodels.feed.ui.model

data class ActivityCounts (
	val bookmark: Boolean
)
