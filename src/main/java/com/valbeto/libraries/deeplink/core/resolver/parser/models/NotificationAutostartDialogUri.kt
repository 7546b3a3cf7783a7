/*
 * Autostart-dialog DeepLink whose payload may be missing, in which case it decodes to null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName(value = "bhaskar://settings/autostart/")
data class NotificationAutostartDialogUri(
    val data: AutostartDialogExternalDeepLinkData? = null,
) : DeepLink {

    /**
     * Defaults to the serial name, but input can replace it through deepLinkBaseUriType, and
     * baseUri returns it as stored.
     */
    @SerialName(value = "deepLinkBaseUriType")
    val deepLinkBaseUri: String = "bhaskar://settings/autostart/"

    override val baseUri: String get() = deepLinkBaseUri
}
