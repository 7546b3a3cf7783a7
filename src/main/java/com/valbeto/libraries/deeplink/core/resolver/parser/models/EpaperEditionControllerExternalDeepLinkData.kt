package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

/**
 * The edition to open; every field is optional and stays null when absent from the link.
 */
@Serializable
data class EpaperEditionControllerExternalDeepLinkData(
    val name: String? = null,
    val ecode: Int? = null,
    val date: String? = null,
    val type: Int? = null,
)
