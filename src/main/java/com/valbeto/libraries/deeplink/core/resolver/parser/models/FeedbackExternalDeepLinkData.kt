package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

// Placeholder property: a data class needs at least one constructor parameter.
@Serializable
data class FeedbackExternalDeepLinkData(
    @Transient
    val unit: Unit = Unit,
)
