/*
 * Coroutine frame for ResultMediatorUseCase.invoke. invokeSuspend stores the value it is resumed
 * with, sets label's sign bit to mark resumption and re-enters invoke with a null argument and
 * this frame.
 */
package app.core.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowInvokeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultMediatorUseCase owner;

    public FlowInvokeContinuation(ResultMediatorUseCase resultMediatorUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = resultMediatorUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.invoke(null, this);
    }
}
