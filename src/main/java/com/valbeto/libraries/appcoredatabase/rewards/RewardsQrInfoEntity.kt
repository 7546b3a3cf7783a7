package com.valbeto.libraries.appcoredatabase.rewards

import androidx.room.Entity
import androidx.room.Index
import kotlinx.serialization.Serializable

@Serializable
@Entity(
    tableName = "rewards_qr_info",
    indices = [Index(value = ["id"], unique = true, name = "index_rewards_qr_info")],
)
/**
 * Serves as both a Room row and a kotlinx serializable class for a rewards QR card, shown within
 * minimum and maximum app versions, uniquely indexed by id.
 */
data class RewardsQrInfoEntity(
    val id: String,
    val title: String,
    val imgUrl: String,
    val subTitle: String,
    val minAppVersion: Long,
    val maxAppVersion: Long,
) {
    // Kept out of equals, hashCode and toString
    var autoId: Long = 0
}
