/*
 * Describes the subscription orders deep link, whose serializer comes from the @Serializable
 * plugin.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase

@Serializable
class SubscriptionOrdersDeeplinkData(
    val source: String
) : SessionBase() {

  /**
   * The template has only a source placeholder, matching the class's single property.
   */
  override fun getName(): String =
      "dbapp://subscription/orders?source={source}"

  override fun getCache(): i_2<*> = serializer()
}
