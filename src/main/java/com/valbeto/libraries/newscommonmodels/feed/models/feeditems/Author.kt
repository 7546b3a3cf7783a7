/*
 * Serializable author record of a numeric id and a text value.
 */
package com.valbeto.libraries.newscommonmodels.feed.models.feeditems

import kotlinx.serialization.Serializable

@Serializable
data class Author(
  val id: Long,
  val text: String,
)
