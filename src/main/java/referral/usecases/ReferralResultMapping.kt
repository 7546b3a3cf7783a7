/*
 * Turns referral validation replies into ReferralResponse values, unwraps app Results into them,
 * and adds a flow catch that leaves cancellation alone.
 */
package referral.usecases

import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationResponseDTO
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

/**
 * The answer of a referral validation as the screens read it: status 1 with an action to open is
 * actionable; any other answer is a message (status, text) to show.
 */
fun ReferralValidationResponseDTO.toReferralResponse(): ReferralResponse {
    val cta = result.cta
    // Status 1 with a cta that holds an actionUrl is actionable. Status 1 with no cta, or with a
    // null actionUrl, falls to the message branch and still carries status 1.
    return if (result.status == 1 && cta != null && cta.actionUrl != null) {
        ReferralActionableResponse(cta.actionUrl, cta.actionTarget, result.rewardType)
    } else {
        ReferralMessageResponse(result.status, result.message, result.rewardType)
    }
}

/** The validation answer of a successful request; a failed request throws its own exception. */
fun Result<Any>.toSuccessOrThrow(): ReferralResponse = when (this) {
    is Success -> (data as ReferralValidationResponseDTO).toReferralResponse()
    is CitySelectionIdle -> (data as ReferralValidationResponseDTO).toReferralResponse()
    is Failure -> throw exception
    is Loading -> throw IllegalStateException("referral validation has no answer yet")
}

/** Like catch, but a cancellation is never handed to the action: it goes on as it is. */
fun <T> Flow<T>.safeCatch(action: suspend FlowCollector<T>.(Throwable) -> Unit): Flow<T> = catch {
    // Cancellation arrives as CancellationException. Rethrowing it lets the collector go on
    // cancelling instead of the action handling it as an error.
    if (it is CancellationException) throw it
    action(it)
}
