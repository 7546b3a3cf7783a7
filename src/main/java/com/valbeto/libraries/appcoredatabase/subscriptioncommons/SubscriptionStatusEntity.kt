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
     * The key is declared outside the constructor, so data-class equality and copy ignore it; 0
     * lets Room assign a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 0
}
