/*
 * Resumes ConfigFetchUseCase.execute after a suspension: invokeSuspend stores the delivered
 * result, sets the sign bit of label while keeping its lower bits, and calls execute again with
 * this continuation.
 */
package app.userconfig2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ConfigFetchUseCase useCase;

    public ExecuteContinuation(ConfigFetchUseCase configFetchUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = configFetchUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, this);
    }
}
