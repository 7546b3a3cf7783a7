/*
 * Serializable QR info group: an id and a title over a list of item entries.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

@Serializable
internal data class QrInfoDto(
    val id: String,
    val title: String,
    val data: List<QrInfoItemDto>
)
