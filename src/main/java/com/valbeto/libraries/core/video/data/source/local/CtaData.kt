/*
 * Serializable call-to-action with display text and an action string, both required.
 */
package com.valbeto.libraries.core.video.data.source.local

import kotlinx.serialization.Serializable

@Serializable
data class CtaData(
  val text: String,
  val actionData: String,
)
