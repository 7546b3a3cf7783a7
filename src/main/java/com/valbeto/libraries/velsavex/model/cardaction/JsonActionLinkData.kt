package com.valbeto.libraries.velsavex.model.cardaction

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged "json"; linkType 0 separates it from UriActionLinkData, which returns 1.
 */
@Serializable
@SerialName("json")
data class JsonActionLinkData(val actionJson: String) : ActionLinkData {
  // Link type code for JSON action data.
  override fun linkType(): Int = 0
}
