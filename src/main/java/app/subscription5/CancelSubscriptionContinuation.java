/*
 * Coroutine frame for SubscriptionNetworkResource.toCancelSubscription. The cancelSubscription
 * field can keep a CancelSubscription across a suspension. On resume, invokeSuspend stores the
 * incoming value, sets label's sign bit and re-enters the method with a null first argument.
 */
package app.subscription5;

import com.valbeto.features.subscription.data.dataSource.remote.CancelSubscription;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelSubscriptionContinuation extends ContinuationImpl {
    public CancelSubscription cancelSubscription;
    public Object result;
    public int label;
    public final SubscriptionNetworkResource owner;

    public CancelSubscriptionContinuation(SubscriptionNetworkResource subscriptionNetworkResource, ContinuationImpl continuation) {
        super(continuation);
        this.owner = subscriptionNetworkResource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.toCancelSubscription(null, this);
    }
}
