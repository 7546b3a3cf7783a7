/*
 * Serializable rewards banner; action defaults to null when the input omits it.
 */
package com.valbeto.features.profile.ui.profile

import kotlinx.serialization.Serializable

@Serializable
internal data class RewardsBanner(
    val id: String,
    val title: String,
    val imgUrl: String,
    val bgColor: String,
    val action: RewardsAction? = null
)
