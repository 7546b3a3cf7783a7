/*
 * Serializable link payload with a required target and URL, and an optional source.
 */
package com.valbeto.libraries.webbridge.data.models

import kotlinx.serialization.Serializable

@Serializable
data class WebOpenLinkData(
    val actionTarget: String,
    val actionUrl: String,
    val source: String? = null,
)
