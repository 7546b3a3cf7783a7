package app.rewards.referral;

import com.valbeto.features.fenrodor.data.repo.datasource.remote.ReferralValidationResponseDTO;

/**
 * Saved-state continuation for ReferralValidationStrategy.persistValidation, keeping the label,
 * the last result and a response DTO between suspension points.
 */
public final class ValidateReferralContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ReferralValidationStrategy repository;
    public Object result;
    public int label;
    public ReferralValidationResponseDTO validationResponse;

    public ValidateReferralContinuation(ReferralValidationStrategy strategy, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = strategy;
    }

    @Override
    public final Object invokeSuspend(
            Object obj) {
        this.result = obj;
        // Marks a resume by setting the sign bit, so label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        // On resume the first argument is null; the call is re-entered with this continuation,
        // which carries the saved state.
        return this.repository.persistValidation(null, this);
    }
}
