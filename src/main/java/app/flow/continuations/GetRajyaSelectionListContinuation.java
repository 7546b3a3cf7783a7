/*
 * Saved state for a suspended GetRajyaSelectionList.execute call, bound to the instance that
 * started it.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRajyaSelectionListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetRajyaSelectionList owner;

    public GetRajyaSelectionListContinuation(GetRajyaSelectionList getRajyaSelectionList, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getRajyaSelectionList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets label's sign bit, and re-enters execute with null and
        // this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
