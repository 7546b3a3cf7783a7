package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name identifies this class when decoded as a DeepLink and matches baseUri; data may
 * be absent.
 */
@Serializable
@SerialName("bhaskar://rewards/qr/scan/")
data class RewardsQrScannerUri(
    val data: RewardsQrScannerExternalDeeplinkData? = null,
) : DeepLink {
    // Declared in the body so it stays out of equals, hashCode and toString.
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://rewards/qr/scan/"
}
