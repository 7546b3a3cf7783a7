/*
 * Routes each validation response to one of two view model live data fields, wrapping it in a new
 * Event on every emission.
 */
package app.fenrodor

import app.base.Event
import kotlinx.coroutines.flow.FlowCollector
import referral.usecases.ReferralActionableResponse
import referral.usecases.ReferralMessageResponse
import referral.usecases.ReferralResponse

/**
 * Hands each referral validation answer to the view model (the role of the merged result
 * collector, kind 10): an action to open goes to rewardsStatus, a message to show to
 * validationData.
 */
class ReferralValidationResultCollector(private val viewModel: ReferralRewardsViewModel) : FlowCollector<ReferralResponse> {
    override suspend fun emit(value: ReferralResponse) {
        // Responses of any other ReferralResponse subtype are not handled; a null message is
        // published as an empty string.
        when (value) {
            is ReferralActionableResponse -> viewModel.mutableRewardsStatus.value = Event(value)
            is ReferralMessageResponse -> viewModel.mutableValidationData.value = Event(value.message.orEmpty())
        }
    }
}
