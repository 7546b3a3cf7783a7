/*
 * Serializable action pair where both URL and ReferralActionTarget default to null when absent.
 */
package com.valbeto.libraries.actions.data

import kotlinx.serialization.Serializable
import com.valbeto.libraries.actions.ActionTarget as ReferralActionTarget

@Serializable
data class QrResultAction(
    val actionUrl: String? = null,
    val actionTarget: ReferralActionTarget? = null,
)
