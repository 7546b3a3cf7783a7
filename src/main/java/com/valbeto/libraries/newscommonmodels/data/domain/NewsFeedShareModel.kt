/*
 * Share input: the feed item plus a mutable flag that NewsShareUseCase copies into
 * isWhatsAppShareOnly.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

data class NewsFeedShareModel(
    val newsFeedParsedDataModel: NewsFeedParsedDataModel,
    var isWhatsAppShare: Boolean = false,
)
