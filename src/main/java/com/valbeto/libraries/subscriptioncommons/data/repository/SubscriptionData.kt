package com.valbeto.libraries.subscriptioncommons.data.repository

import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionConfigEntity
import com.valbeto.libraries.appcoredatabase.subscriptioncommons.SubscriptionStatusEntity
import kotlinx.serialization.Serializable

/**
 * Both entities are nullable, so either may be absent when this is stored or decoded.
 */
@Serializable
data class SubscriptionData(
    val subscriptionStatusEntity: SubscriptionStatusEntity?,
    val subscriptionConfigEntity: SubscriptionConfigEntity?
) {
    /** The status row under the name the pay token provider reads it by. */
    val subscriptionStatus: SubscriptionStatusEntity? get() = subscriptionStatusEntity
}
