/*
 * Reward with an integer status, title, subtitle and a required Cta object.
 */
package com.valbeto.features.rewardsqr.data

import kotlinx.serialization.Serializable

@Serializable
data class Reward(
    val status: Int,
    val title: String,
    val subtitle: String,
    val ctaMap: Cta
) {

}
