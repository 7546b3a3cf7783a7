/*
 * Saved state that lets a suspended GetCityListUseCase.execute call resume on its owner.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCityListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetCityListUseCase owner;

    public GetCityListContinuation(GetCityListUseCase getCityListUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getCityListUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After storing the resumed value, label gets its sign bit set and execute is re-entered
        // with this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
