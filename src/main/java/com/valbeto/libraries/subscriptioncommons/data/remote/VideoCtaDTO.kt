/*
 * Serializable call-to-action entry that pairs display text with a type string.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class VideoCtaDTO(
  val text: String,
  val type: String,
)
