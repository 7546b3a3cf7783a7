package referral.usecases

import app.registry3.ReferralActionTarget

data class ReferralActionableResponse(
    val actionUrl: String?,
    val actionTarget: ReferralActionTarget?,
    val rewardType :String?
) : ReferralResponse()
