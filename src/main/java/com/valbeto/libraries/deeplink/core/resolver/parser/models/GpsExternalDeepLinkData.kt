/*
 * Payload for the GPS selection link; isOnboarding is false when absent.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class GpsExternalDeepLinkData(
        val isOnboarding: Boolean = false,
)
