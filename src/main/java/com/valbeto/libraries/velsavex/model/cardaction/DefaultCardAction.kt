/*
 * Card action serialized under the name "default", carrying one ActionLinkData that the
 * ActionLinkType serializer encodes.
 */
package com.valbeto.libraries.velsavex.model.cardaction

import velsavex.serialization.ActionLinkType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("default")
data class DefaultCardAction(
  @Serializable(with = ActionLinkType::class)
  val actionData: ActionLinkData,
) : GenericCardAction
