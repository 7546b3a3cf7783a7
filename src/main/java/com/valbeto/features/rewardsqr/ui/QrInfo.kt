/*
 * Serializable model for one QR info entry: id, image URL and texts.
 */
package com.valbeto.features.rewardsqr.ui

import kotlinx.serialization.Serializable

@Serializable
data class QrInfo(
    val id: String,
    val imgUrl: String,
    val title: String,
    val subTitle: String,
)
