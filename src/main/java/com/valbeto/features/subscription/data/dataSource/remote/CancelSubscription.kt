/*
 * Serializable result of cancelling a subscription: a success flag, optional texts, CTA labels and
 * an optional subscription status.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import com.valbeto.libraries.subscriptioncommons.data.repository.SubscriptionData
import kotlinx.serialization.Serializable

/**
 * cta has no default, so decoding fails if it is missing, while the nullable fields become null
 * when absent.
 */
@Serializable
data class CancelSubscription(
    val success: Boolean,
    val message: String? = null,
    val header: String? = null,
    val detailHeader: String? = null,
    val cta: List<String>,
    val subsStatusData: SubscriptionData? = null
)
