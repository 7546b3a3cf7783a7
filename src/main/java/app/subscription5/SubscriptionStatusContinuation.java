/*
 * Coroutine frame for SubscriptionStatusRepository.getSubscriptionStatus. invokeSuspend records
 * the resumed value in result, flags resumption through label's sign bit and calls
 * getSubscriptionStatus again with this frame as its only argument.
 */
package app.subscription5;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SubscriptionStatusContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SubscriptionStatusRepository owner;

    public SubscriptionStatusContinuation(SubscriptionStatusRepository subscriptionStatusRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = subscriptionStatusRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getSubscriptionStatus(this);
    }
}
