package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

// "source" is required when deserializing; callers can only create the fixed-source instance.
@Serializable
data class ReferralLoginControllerDeeplinkData private constructor(
  val source: String,
) : SessionBase() {

  /**
   * Every instance built in code carries this fixed source, so it always fills the {source}
   * placeholder.
   */
  constructor() : this("Referral Bottomsheet")

  override fun getName(): String =
    "dbapp://referral/logincontroller/?source={source}"

  override fun getCache(): SerializationStrategy<ReferralLoginControllerDeeplinkData> = serializer()
}
