/*
 * Deep link type wrapping a bookmark payload. Its base URI is a constructor parameter with a
 * default.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same string as the baseUri default. Unlike the controller type, this is not a data class.
 */
@SerialName("bhaskar://bookmark/")
@Serializable
class BookmarkUri(
	val data: BookmarkExternalDeepLinkData,
	@SerialName(value = "deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://bookmark/"
) : DeepLink
