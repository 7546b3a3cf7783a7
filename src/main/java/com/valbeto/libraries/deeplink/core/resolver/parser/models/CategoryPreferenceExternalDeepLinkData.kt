/*
 * Serializable payload whose skippable flag defaults to false when missing from input.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class CategoryPreferenceExternalDeepLinkData(
	val skippable: Boolean = false
)
