/*
 * Serializable action model. When absent in input, actionUrl defaults to null and actionTarget to
 * UNKNOWN, while actionData is required.
 */
package com.valbeto.libraries.widget

import com.valbeto.libraries.actions.ActionTarget as ReferralActionTarget
import kotlinx.serialization.Serializable

@Serializable
data class Action(
    val actionUrl: String? = null,
    val actionTarget: ReferralActionTarget = ReferralActionTarget.UNKNOWN,
    val actionData: String
)
