/*
 * Saved state that lets a suspended GetGpsLocationUseCase.execute call resume on the owner it was
 * created for.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetGpsLocationContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetGpsLocationUseCase owner;

    public GetGpsLocationContinuation(GetGpsLocationUseCase getGpsLocationUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getGpsLocationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit and re-enters execute with null and this continuation; the resumed
        // value waits in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
