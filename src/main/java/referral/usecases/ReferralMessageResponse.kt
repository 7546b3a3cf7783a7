/*
 * A ReferralResponse carrying a status, an optional message and a reward type.
 */
package referral.usecases

data class ReferralMessageResponse(
    val status: Int,
    val message: String?,
    val rewardType: String?,
) : ReferralResponse()
