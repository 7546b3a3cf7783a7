/*
 * Dialog payload whose only field, a transient Unit, is never encoded.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class AutostartDialogExternalDeepLinkData(@Transient val unit: Unit = Unit)
