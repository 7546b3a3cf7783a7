/*
 * Deep link for the referral base URI; its serial name matches baseUri, and its payload is
 * required.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://referral/")
data class ReferralRewardProcessInitUri(
    val data: ReferralRewardProcessInitExtDeeplinkData
) : DeepLink {
    /**
     * Serialized under the key deepLinkBaseUriType instead of baseUri.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://referral/"
}
