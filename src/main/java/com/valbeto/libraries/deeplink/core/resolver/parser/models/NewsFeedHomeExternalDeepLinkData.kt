/*
 * Carries the optional landing category id of the news-feed home link; a missing key decodes to
 * null.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
data class NewsFeedHomeExternalDeepLinkData(
    @Transient val unit: Unit = Unit,
    val landingCatId: Long? = null
)
