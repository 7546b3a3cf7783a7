/*
 * Serializable request wrapping one raw JSON object, sent on without a fixed schema.
 */
package com.valbeto.features.subscription.data.dataSource.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class PaymentFailureRequestDTO(
    val razorPayData: JsonObject,
)
