/*
 * Saved state that lets a suspended GetRajyaListUseCase.execute call resume on its owner.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRajyaListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetRajyaListUseCase owner;

    public GetRajyaListContinuation(GetRajyaListUseCase getRajyaListUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getRajyaListUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit before re-entering execute, passing null and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
