/*
 * Holds share content; every field is nullable and defaults to null, so any of them may be left
 * out.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class ShareDeepLinkData(
    val thumbUrl: String? = null,
    val text: String? = null,
    val url: String? = null,
    val shareType: String?=null
)
