package com.valbeto.features.bookmark.data.model

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel
import kotlinx.serialization.Serializable

/**
 * One page of bookmark results for serialization.
 */
@Serializable
data class BookmarkFeedDTO(
    val countOffset: Long = 0,
    val cursor: String? = null,
    val feed: List<NewsFeedParsedDataModel>
)
