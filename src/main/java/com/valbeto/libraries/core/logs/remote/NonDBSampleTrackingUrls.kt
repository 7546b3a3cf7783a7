/*
 * Serializable list of URL strings; urls has no default, so decoding needs it.
 */
package com.valbeto.libraries.core.logs.remote

import kotlinx.serialization.Serializable

@Serializable
data class NonDBSampleTrackingUrls(
    val urls: List<String>
)
