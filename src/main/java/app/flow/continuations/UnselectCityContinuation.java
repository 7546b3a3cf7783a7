/*
 * Lets a suspended UnselectCityUseCase.execute call resume on its owner; execute takes a long
 * first argument.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for UnselectCityUseCase.execute; result and label persist.
 */
public final class UnselectCityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final UnselectCityUseCase owner;

    public UnselectCityContinuation(UnselectCityUseCase unselectCityUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = unselectCityUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label and re-enters execute with 0L and this continuation, leaving
        // the resumed value in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(0L, this);
    }
}
