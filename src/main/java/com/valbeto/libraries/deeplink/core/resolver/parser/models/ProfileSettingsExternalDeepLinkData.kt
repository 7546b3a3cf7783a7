/*
 * Payload for the profile settings deep link, holding one required settingType string.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class ProfileSettingsExternalDeepLinkData(
    val settingType: String,
)
