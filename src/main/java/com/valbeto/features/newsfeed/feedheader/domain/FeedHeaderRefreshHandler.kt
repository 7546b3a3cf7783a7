/*
 * Wraps a suspend callback taking the enabled and forced flags.
 */
package com.valbeto.features.newsfeed.feedheader.domain

data class FeedHeaderRefreshHandler(
    val shouldRefresh: suspend (Boolean, Boolean) -> Unit
)
