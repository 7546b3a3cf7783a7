/*
 * Payload carried as the actionable login deep link's data.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * Decoding fails without actionJson, and skipLogin defaults to true.
 */
@Serializable
data class LoginActionableControllerExtDeeplinkData(
  val skipLogin: Boolean = true,
  val actionJson: String,
  val trackingEvent: String? = null,
  val loginMessage: String? = null,
)
