package com.valbeto.features.fenrodor.data.repo.datasource.remote

import com.valbeto.libraries.actions.ActionTarget
import kotlinx.serialization.Serializable

/**
 * Outcome of a referral validation: status 1 is a valid referral; title and message explain any
 * other status, and cta is the action offered with a valid one.
 */
@Serializable
data class ReferralValidationResponseResult(
    val status: Int,
    val title: String? = null,
    val message: String? = null,
    val cta: ReferralValidationCta? = null,
    val referralInstallViaValidLink: String? = null,
    // Named by no file: made from ReferralActionableResponse/ReferralMessageResponse.rewardType.
    val rewardType: String? = null,
)

/**
 * The action of a valid referral: its button label and its type (matched against CtaType names).
 */
@Serializable
data class ReferralValidationCta(
    val label: String,
    val type: String? = null,
    // Named by no file: made from the ReferralActionableResponse fields the referral screen opens.
    val actionUrl: String? = null,
    val actionTarget: ActionTarget? = null,
)
