/*
 * Holds an integer state and a result count, compared by both fields as a data class.
 */
package com.valbeto.features.newsfeed.feed.repository

data class PrefetchResponseData(
    val state: Int,
    val resultCount: Int,
) {
}
