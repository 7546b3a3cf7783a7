/*
 * Serializable holder for an optional attribution token, stored under the serial name
 * attribution_token; input without it decodes to null.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BytePlusMetaData(
    @SerialName("attribution_token") val attributionToken: String? = null
)
