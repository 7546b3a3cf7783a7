/*
 * Holds the actionable login screen's arguments and exposes a deep-link pattern, with one
 * placeholder per property, plus the serializer for them.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class LoginActionableControllerDeeplinkData(
  val source: String,
  val skipLogin: Boolean,
  val actionJson: String,
  val trackingEvent: String? = null,
  val loginMessage: String? = null,
) : SessionBase() {
  /**
   * skipLogin and actionJson have no defaults, so the serializer requires them alongside source.
   */
  override fun getName(): String = "dbapp://login/actionable/controller/?" +
        "source={source}&" +
        "skipLogin={skipLogin}&" +
        "actionJson={actionJson}&" +
        "trackingEvent={trackingEvent}&" +
        "loginMessage={loginMessage}"

  override fun getCache(): SerializationStrategy<*> = serializer()
}
