package com.valbeto.libraries.appcoredatabase.subscriptioncommons

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.serialization.Serializable

/**
 * All nested configs default to null, so a payload holding only some sections still decodes and
 * the missing ones stay null.
 */
@Serializable
@Entity(tableName = "subscription_config_data")
data class SubscriptionConfigEntity(
    val subsIntroConfig: SubsIntroConfigEntity? = null,
    val nudge: NudgeEntity? = null,
    val expiryInfoConfig: ExpiryInfoConfigEntity? = null,
    val subscribedUserConfig: SubscribedUserConfigEntity? = null,
){
    /**
     * autoId sits outside the constructor and defaults to 1, so each save replaces the one row the
     * config query reads.
     */
    @PrimaryKey(autoGenerate = true)
    var autoId: Long = 1
}
