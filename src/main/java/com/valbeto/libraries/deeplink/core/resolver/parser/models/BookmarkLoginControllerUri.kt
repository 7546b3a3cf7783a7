/*
 * Deep link type wrapping the login payload. Its fixed base URI repeats the serial name string.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@SerialName("bhaskar://bookmark/controller/")
@Serializable
data class BookmarkLoginControllerUri(
	val data: BookmarkExternalLoginDeepLinkData
) : DeepLink {
	/**
	 * Serialized under the key deepLinkBaseUriType instead of baseUri.
	 */
	@SerialName(value = "deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://bookmark/controller/"
}
