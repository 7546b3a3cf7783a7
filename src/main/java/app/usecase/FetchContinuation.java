/*
 * Continuation frame for FetchUseCase.execute, keeping the resume result and a step label between
 * suspensions.
 */
package app.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FetchUseCase owner;

    public FetchContinuation(FetchUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the top bit of label, then re-enters execute with a null argument.
        this.label |= Integer.MIN_VALUE;
        return owner.execute(null, this);
    }
}
