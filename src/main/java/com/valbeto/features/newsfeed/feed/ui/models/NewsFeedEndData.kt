/*
 * Serializable holder for one optional text, which is null when absent from the input.
 */
package com.valbeto.features.newsfeed.feed.ui.models

import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedEndData(val text: String? = null)
