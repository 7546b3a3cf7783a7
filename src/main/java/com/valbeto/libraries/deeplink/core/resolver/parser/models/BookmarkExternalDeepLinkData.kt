/*
 * Bookmark payload; source falls back to "NA" when it is missing from the decoded input.
 */
package com.valbeto.libraries.deeplink.core.resolver.parser.models

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkExternalDeepLinkData(
    val source: String = "NA"
)
