/*
 * Serializable payload whose two fields fall back to false and null when missing from input.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkExternalLoginDeepLinkData(
	val skipLogin: Boolean = false,
	val loginMessage: String? = null
)
