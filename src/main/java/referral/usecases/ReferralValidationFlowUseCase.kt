/*
 * Validates the given string through validateReferral as a flow. Loading results are dropped, each
 * remaining result is unwrapped or its error is thrown, and failures are turned into domain
 * errors.
 */
package referral.usecases

import app.core.usecase.FlowUseCase
import app.rewards.referral.ReferralDataSources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNot
import app.result.Loading

class ReferralValidationFlowUseCase(
    private val referralRepository: ReferralDataSources,
    dispatcher: CoroutineDispatcher,
    private val clearReferralValidationDataUseCase: ClearOnboardingStateUseCase
) : FlowUseCase<String, ReferralResponse>(dispatcher) {
    override fun execute(parameters: String): Flow<ReferralResponse> {
        return referralRepository.validateReferral(
            parameters
        ).asFlow()
            .filterNot { it is Loading } // asFlow (NetworkBoundResource2) emits Loading first
            .map {
                // A successful result becomes the emitted ReferralResponse; a failed one throws
                // into the catch below.
                it.toSuccessOrThrow()
            }.safeCatch {
                // A DomainError is rethrown unchanged, so callers keep its specific code.
                if (it is DomainError) {
                    throw it
                } else {
                    // Every other failure surfaces as the same invalid-referral error.
                    throw ReferralErrorDomainCode.SummaryErrorNextStep.getInvalidReferralError()
                }
            }
    }
}
