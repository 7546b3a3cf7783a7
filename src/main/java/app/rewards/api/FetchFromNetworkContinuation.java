/*
 * Resume state for SuspendingRemoteCall.fetchFromNetwork. It records the value the awaited call
 * resumed with, sets the sign bit of label and calls fetchFromNetwork again with itself. Its L$0
 * slot holds a RewardsNetworkCall.
 */
package app.rewards.api;

import imagestory.SuspendingRemoteCall;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchFromNetworkContinuation extends ContinuationImpl {
    public RewardsNetworkCall L$0;
    public Object result;
    public int label;
    public final SuspendingRemoteCall this$0;

    public FetchFromNetworkContinuation(SuspendingRemoteCall suspendingRemoteCall, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = suspendingRemoteCall;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchFromNetwork(this);
    }
}
