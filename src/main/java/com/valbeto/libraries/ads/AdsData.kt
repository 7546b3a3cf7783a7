/*
 * Holds an ad unit ID and optional custom params, which default to null when missing.
 */
package com.valbeto.libraries.ads

import kotlinx.serialization.Serializable

@Serializable
public data class AdsData(
    val adUnitId: String,
    val customParams: List<AdCustomParam>? = null,
)
