package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

@Entity(tableName = "subscription_status_data")
@Serializable
data class SubscriptionStatusEntity(
    val subscriptionStatus: String,
    val subscriptionType: String,
    val expiryDate: String? = null,
    val pt: String? = null,
    val renewEnabled: Boolean? = null,
    val autopay: Boolean,
) {
    /**
     * The key is declared outside the constructor, so data-class equality and copy ignore it; every
     * status is saved under key 1, so each save replaces the one row the status queries read.
     */
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 1
}
