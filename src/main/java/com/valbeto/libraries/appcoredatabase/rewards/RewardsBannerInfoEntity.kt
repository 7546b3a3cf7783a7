/*
 * Holds a rewards banner as both a Room row and a kotlinx serializable class, whose unique index
 * on id allows one row per id. A missing deeplink defaults to null.
 */
package com.valbeto.libraries.appcoredatabase.rewards

import androidx.room.Entity
import androidx.room.Index
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    tableName = "rewards_banner_info",
    indices = [Index(value = ["id"], unique = true, name = "index_rewards_banner_info")],
)
data class RewardsBannerInfoEntity(
    val id: String,
    val title: String,
    val imgUrl: String,
    val bgColor: String,
    val deeplink: String? = null,
    val minAppVersion: Long,
) {
    // Kept out of equals, hashCode and toString
    var autoId: Long = 0
}
