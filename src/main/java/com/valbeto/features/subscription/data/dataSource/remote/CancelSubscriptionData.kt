/*
 * Serializable pair of string lists: cancel pointers and CTA labels.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so both are required when decoding.
 */
@Serializable
data class CancelSubscriptionData(
    val cancelPointers:List<String>,
    val cta: List<String>
)
