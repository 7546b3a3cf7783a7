/*
 * Payload for the user-profile link; loginMessage stays null when absent.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
internal data class UserProfileLoginControllerExtDeeplinkData(
    val loginMessage: String? = null,
)
