package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name repeats the baseUri string; data defaults to null, so it may be omitted.
 */
@Serializable
@SerialName("bhaskar://rewards/qr/info/")
data class RewardsQrInfoUri(
  val data: RewardsQrScannerExternalDeeplinkData? = null,
) : DeepLink {
  // Kept out of the constructor so it takes no part in equals, hashCode and toString
  @SerialName("deepLinkBaseUriType")
  override val baseUri: String = "bhaskar://rewards/qr/info/"

  /**
   * Returns the same constant for every instance, whether or not data is set.
   */
}
