/*
 * Serializable prompt with a header and a required list of call-to-action entries; a missing
 * subHead key decodes as null.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class VideoPromptDTO(
  val viewType: String,
  val header: String,
  val subHead: String? = null,
  val cta: List<VideoCtaDTO>,
)
