package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name repeats the baseUri string; keep both in step when either changes.
 */
@Serializable
@SerialName("bhaskar://rewards/controller/")
data class RewardsLoginControllerUri(
  val data: RewardsLoginControllerExtDeeplinkData,
) : DeepLink {
  // Kept out of the constructor so it takes no part in equals, hashCode and toString
  @SerialName("deepLinkBaseUriType")
  override val baseUri: String = "bhaskar://rewards/controller/"

  /**
   * Returns the same constant for every instance, whatever data holds.
   */
}
