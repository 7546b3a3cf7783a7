/*
 * Serializable DeepLink for GPS location selection, carrying optional GpsExternalDeepLinkData.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://location/gpsselection/")
data class GpsSelectionUri(
        val data: GpsExternalDeepLinkData? = null
) : DeepLink {

        /**
         * Serialized under the key deepLinkBaseUriType, and its value matches the class serial
         * name.
         */
        @SerialName("deepLinkBaseUriType")
        override val baseUri: String = "bhaskar://location/gpsselection/"

}
