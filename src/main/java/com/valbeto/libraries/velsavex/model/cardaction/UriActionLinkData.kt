/*
 * Action link data pointing at a URL with an ActionTarget; linkType code 1 separates it from the
 * JSON variant's 0.
 */
package com.valbeto.libraries.velsavex.model.cardaction

import com.valbeto.libraries.actions.ActionTarget
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "uri" names this subtype in polymorphic encoding.
 */
@Serializable
@SerialName("uri")
data class UriActionLinkData(
  val actionUrl: String,
  val actionTarget: ActionTarget,
) : ActionLinkData {
  // Link type code for URI action data.
  override fun linkType(): Int = 1
}
