/*
 * Serializable payload holding one updateType string, so any text value deserializes.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class InAppUpdateExternalDeepLinkData(
    val updateType: String,
)
