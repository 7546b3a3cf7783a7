/*
 * Groups the inputs for turning feed auto-refresh on or off: a suspend prefetch callback, a view
 * model coroutine scope, enable and reset flags, and the feed source.
 */
package com.valbeto.features.newsfeed.feed.domain

import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import kotlinx.coroutines.CoroutineScope

data class AutoRefreshEnableData(
    val initiatePreFetch: suspend (Boolean) -> Unit,
    val viewModelScope: CoroutineScope,
    val enable: Boolean,
    val forceReset: Boolean,
    val feedSource: FeedSource
)
