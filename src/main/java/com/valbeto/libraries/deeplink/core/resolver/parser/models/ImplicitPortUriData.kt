/*
 * Serializable payload that ImplicitPortUri wraps, carrying a single completeUris string.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class ImplicitPortUriData(
    val completeUris: String,
)
