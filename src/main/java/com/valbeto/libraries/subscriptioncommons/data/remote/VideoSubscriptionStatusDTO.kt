/*
 * Serializable status for one story; missing prompt and paywallStats keys decode as null, and a
 * missing articleLockType decodes as "NONE".
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class VideoSubscriptionStatusDTO(
  val storyId: String,
  val prompt: VideoPromptDTO? = null,
  val paywallStats: PaywallStatsDTO? = null,
  val articleLockType: String = "NONE",
)
