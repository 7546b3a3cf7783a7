/*
 * Payload for the rewards login controller link; decoding needs only actionJson, and other fields
 * fall back to their defaults.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class RewardsLoginControllerExtDeeplinkData(
  val skipLogin: Boolean = true,
  val actionJson: String,
  val trackingEvent: String? = null,
  val loginMessage: String? = null,
)
