package com.valbeto.libraries.velsavex.model.cardaction

import actionlink.ActionLinkData
import actionlink.GenericCardAction
import actionserializer.ActionLinkDataSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tagged "default" for polymorphic decoding; actionData is always read and written through
 * ActionLinkDataSerializer.
 */
@Serializable
@SerialName("default")
data class DefaultCardAction(
  @Serializable(with = ActionLinkDataSerializer::class)
  val actionData: ActionLinkData,
) : GenericCardAction
