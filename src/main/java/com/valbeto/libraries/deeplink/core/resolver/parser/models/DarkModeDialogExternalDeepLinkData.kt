package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * No data is required to show dark mode dialog
 * External Deep Link to open dark mode dialog
 */
@Serializable
data class DarkModeDialogExternalDeepLinkData(
    @Transient val unit: Unit = Unit,
)
