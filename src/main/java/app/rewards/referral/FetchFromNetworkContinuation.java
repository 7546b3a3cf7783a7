/*
 * Saved-state continuation for ReferralValidationStrategy.fetchFromNetwork. It keeps the step
 * label, the last result and a holder, and resuming it calls fetchFromNetwork again with itself.
 */
package app.rewards.referral;

import app.referral.validation.ReferralValidationHolder;

public final class FetchFromNetworkContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ReferralValidationHolder requestState;
    public Object result;
    public int label;
    public final ReferralValidationStrategy repository;

    public FetchFromNetworkContinuation(ReferralValidationStrategy strategy, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = strategy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, so label 1 becomes -2147483647, which marks the next call as a
        // resume.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFromNetwork(this);
    }
}
