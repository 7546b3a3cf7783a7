/*
 * Holds the internal login screen's arguments and exposes its deep-link pattern and generated
 * serializer, naming each placeholder after a property.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class LoginDeepLinkData(
  val source: String,
  val skippable: Boolean,
  val loginMessage: String? = null,
  val allowEditProfile: Boolean = false,
) : SessionBase() {
  /**
   * Only source and skippable lack defaults, so decoding requires both.
   */
  override fun getName(): String = "dbapp://logininternal/?" +
        "source={source}&" +
        "skippable={skippable}&" +
        "loginMessage={loginMessage}&" +
        "allowEditProfile={allowEditProfile}"
  override fun getCache(): SerializationStrategy<*> = serializer()
}
