/*
 * Deep link payload of two flags, each false when absent from the input; skippable also accepts
 * null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class RajyaExternalDeepLinkData(
    val skippable: Boolean? = false,
    val isOnboarding: Boolean = false,
)
