/*
 * A ReferralResponse carrying an optional action URL, an action target and a reward type.
 */
package referral.usecases

import com.valbeto.libraries.actions.ActionTarget as ReferralActionTarget

data class ReferralActionableResponse(
    val actionUrl: String?,
    val actionTarget: ReferralActionTarget?,
    val rewardType :String?
) : ReferralResponse()
