/*
 * Serializable result of an order-creation call, with a nested subscription status.
 */
package com.valbeto.libraries.subscriptioncommons.data.repository

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Fields with defaults may be missing from the JSON and decode as null; pgPayload stays untyped
 * JSON.
 */
@Serializable
data class CreateOrderData(
  val success: Boolean,
  val message: String,
  val errorCode: String? = null,
  val orderId: String? = null,
  val pgPayload: JsonObject? = null,
  val subsStatus: CreateOrderStatus? = null,
)
