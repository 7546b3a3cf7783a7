/*
 * Describes the profile-feedback deep link as a serializable DeepLink whose optional payload
 * serializes no fields.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("bhaskar://profile/feedback/")
data class FeedbackUri(
    @SerialName("data")
    val data: FeedbackExternalDeepLinkData? = null,
): DeepLink {
    /**
     * Equals the class's SerialName string, and the two should stay in step.
     */
    val deepLinkBaseUriType: String = "bhaskar://profile/feedback/"

    override val baseUri: String
        get() = deepLinkBaseUriType
}
