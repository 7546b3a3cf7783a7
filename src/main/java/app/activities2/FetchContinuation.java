/*
 * Carries the suspended state of SuspendingRemoteCall.fetchFromNetwork: on resume it keeps the
 * delivered result, sets the sign bit of label while leaving its lower bits, and calls
 * fetchFromNetwork again with itself.
 */
package app.activities2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import imagestory.SuspendingRemoteCall;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendingRemoteCall remoteCall;

    public FetchContinuation(SuspendingRemoteCall suspendingRemoteCall, ContinuationImpl continuation) {
        super(continuation);
        this.remoteCall = suspendingRemoteCall;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.remoteCall.fetchFromNetwork(this);
    }
}
