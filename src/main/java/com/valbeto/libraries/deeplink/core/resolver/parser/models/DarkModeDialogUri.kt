/*
 * The data field defaults to null, so a dark mode dialog link without it still decodes.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://settings/darkmode/dialog/")
data class DarkModeDialogUri(
    val data: DarkModeDialogExternalDeepLinkData? = null,
) : DeepLink {
    /**
     * This body property is fixed to the same string as the serial name.
     */
    @SerialName("deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://settings/darkmode/dialog/"
}
