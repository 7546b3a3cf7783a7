/*
 * Holds the suspended state of SuspendingRemoteCall.saveCategories. When resumed, it stores the
 * result, sets the sign bit of label and calls saveCategories again with itself, passing null as
 * the first argument, so the call goes on from where it stopped.
 */
package app.coroutines2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import imagestory.SuspendingRemoteCall;

public final class ResumeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SuspendingRemoteCall owner;

    public ResumeContinuation(SuspendingRemoteCall suspendingRemoteCall, Continuation continuation) {
        super(continuation);
        this.owner = suspendingRemoteCall;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.saveCategories(null, this);
    }
}
