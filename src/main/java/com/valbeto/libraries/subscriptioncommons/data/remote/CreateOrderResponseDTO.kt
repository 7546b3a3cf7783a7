/*
 * Serializable reply to order creation: success and message must be present, while the error code,
 * order id, raw JSON payload and status may be absent.
 */
package com.valbeto.libraries.subscriptioncommons.data.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName
import kotlinx.serialization.json.JsonObject

/**
 * subsStatus is mapped to the JSON key "ss" rather than its property name.
 */
@Serializable
data class CreateOrderResponseDTO(
    val success: Boolean,
    val message: String,
    val errorCode: String? = null,
    val orderId: String? = null,
    val pgPayload: JsonObject? = null,
    @SerialName("ss")
    val subsStatus: CreateOrderStatusDTO? = null ,
)
