/*
 * Resume state for SyncSubscriptionStatusWorker.executeWork. It keeps the value the work resumed
 * with and its step label, then calls executeWork with itself so the worker continues from its
 * saved step.
 */
package db;

import com.valbeto.libraries.subscriptioncommons.work.SyncSubscriptionStatusWorker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncWorkContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SyncSubscriptionStatusWorker owner;

    public SyncWorkContinuation(SyncSubscriptionStatusWorker syncSubscriptionStatusWorker, ContinuationImpl continuation) {
        super(continuation);
        this.owner = syncSubscriptionStatusWorker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark the call as a resumption of the suspended work
        this.label |= Integer.MIN_VALUE;
        return this.owner.executeWork(this);
    }
}
