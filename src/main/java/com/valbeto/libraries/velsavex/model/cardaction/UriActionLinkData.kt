package com.valbeto.libraries.velsavex.model.cardaction

import actionlink.ActionLinkData
import actionlink.ActionTargetSerializers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Renaming the "uri" serial name stops payloads tagged "uri" from decoding into this class.
 */
@Serializable
@SerialName("uri")
data class UriActionLinkData(
  val actionUrl: String,
  val actionTarget: ActionTargetSerializers,
) : ActionLinkData {
  // Link type code for URI action data.
  override fun linkType(): Int = 1
}
