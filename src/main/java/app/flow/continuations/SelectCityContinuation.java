/*
 * Lets a suspended SelectCityUseCase.execute call resume on its owner; execute takes a long first
 * argument.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for SelectCityUseCase.execute; result and label persist.
 */
public final class SelectCityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SelectCityUseCase owner;

    public SelectCityContinuation(SelectCityUseCase selectCityUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = selectCityUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then re-enters execute with 0L and this continuation, leaving the
        // resumed value in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0L, this);
    }
}
