/*
 * Holds the source for the referral reward deep link, along with its URI template and the
 * generated serializer that getCache returns.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.Serializable

@Serializable
data class ReferralRewardProcessInitDeeplinkData(
  val source: String,
) : SessionBase() {

  override fun getName(): String =
    "dbapp://referral/?source={source}"

  override fun getCache(): SerializationStrategy<ReferralRewardProcessInitDeeplinkData> = serializer()
}
