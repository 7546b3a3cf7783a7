/*
 * Holds two required strings, text and type, serialized as one object.
 */
package com.valbeto.libraries.newscommonmodels.detail.data

import kotlinx.serialization.Serializable

@Serializable
data class CtaData(
    val text: String,
    val type: String,
)
