/*
 * Saved state for a suspended GetRajyaIdsAsString.execute call on one owner.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetRajyaIdsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetRajyaIdsAsString owner;

    public GetRajyaIdsContinuation(GetRajyaIdsAsString getRajyaIdsAsString, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getRajyaIdsAsString;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label with its sign bit, then re-enters execute with null and this continuation so
        // the call can continue.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
