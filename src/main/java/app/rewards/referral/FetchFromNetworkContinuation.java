package app.rewards.referral;

import app.referral.validation.ReferralValidationHolder;

/**
 * Continuation state for fetchFromNetwork; label records the resume point and result holds the
 * last resumed value.
 */
public final class FetchFromNetworkContinuation extends li.c {
    public ReferralValidationHolder requestState;
    public Object result;
    public int label;
    public final ReferralValidationStrategy repository;

    public FetchFromNetworkContinuation(ReferralValidationStrategy strategy, li.c continuation) {
        super(continuation);
        this.repository = strategy;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so fetchFromNetwork reuses this object
        // instead of wrapping it again.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchFromNetwork(this);
    }
}
