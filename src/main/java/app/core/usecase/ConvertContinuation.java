/*
 * Coroutine frame for ResultMediatorUseCase.convert. On resumption it keeps the delivered value in
 * result, marks label's sign bit and calls convert again with both data arguments null.
 */
package app.core.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConvertContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultMediatorUseCase owner;

    public ConvertContinuation(ResultMediatorUseCase resultMediatorUseCase, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = resultMediatorUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.convert(null, null, this);
    }
}
