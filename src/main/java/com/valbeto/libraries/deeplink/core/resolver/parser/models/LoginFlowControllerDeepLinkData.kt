/*
 * Holds two login options, skippable (false by default) and an optional loginMessage; any absent
 * key takes its default when decoded.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginFlowControllerDeepLinkData(
    val skippable: Boolean = false,
    val loginMessage:String? = null,
)
