/*
 * Deep link type wrapping the category preference payload. Its base URI is a constructor parameter
 * with a default.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import app.deeplink6.DeepLink
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Same string as the baseUri default, which is serialized under the key deepLinkBaseUriType.
 */
@SerialName("bhaskar://category/preference/")
@Serializable
class CategoryPreferenceUri(
	val data: CategoryPreferenceExternalDeepLinkData,
	@SerialName(value = "deepLinkBaseUriType")
    override val baseUri: String = "bhaskar://category/preference/"
) : DeepLink
