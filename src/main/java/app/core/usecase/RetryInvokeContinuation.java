/*
 * Coroutine frame for SuspendUseCase.invoke. Resuming records the delivered value in result, flags
 * label's sign bit, and calls invoke again with a null argument and this frame.
 */
package app.core.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryInvokeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendUseCase owner;

    public RetryInvokeContinuation(SuspendUseCase suspendUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = suspendUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
