/*
 * Payload with no serialized fields.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The transient Unit parameter meets the data class rule of at least one constructor parameter
 * without being serialized.
 */
@Serializable
data class LoginDeepLinkData(@Transient private val unit: Unit = Unit)
