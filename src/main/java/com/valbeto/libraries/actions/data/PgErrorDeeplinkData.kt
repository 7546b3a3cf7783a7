/*
 * Serializable wrapper for one pgPayload string, nested as the error part of
 * PaymentStatusDeeplinkData.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable

@Serializable
data class PgErrorDeeplinkData(
    val pgPayload: String
)
