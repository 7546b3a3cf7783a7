/*
 * Keeps the state of a suspended CityCountCheckUseCase.execute call and re-enters that call when
 * it resumes.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for CityCountCheckUseCase.execute; timeMillis and count are saved locals that survive suspension.
 */
public final class CityCountCheckContinuation extends ContinuationImpl {
    public long timeMillis;
    public int count;
    public int label;
    public Object result;
    public final CityCountCheckUseCase useCase;

    public CityCountCheckContinuation(CityCountCheckUseCase cityCountCheckUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.useCase = cityCountCheckUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set on label marks this as a resumption; execute is then re-entered with
        // this continuation, with the resumed value already stored in result.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(0L, this);
    }
}
