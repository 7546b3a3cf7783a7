/*
 * Saved state for a suspended GetCityIdList.execute call, tied to a single owner instance.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GetCityIdListContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final GetCityIdList owner;

    public GetCityIdListContinuation(GetCityIdList getCityIdList, ContinuationImpl continuation) {
        super(continuation);
        this.owner = getCityIdList;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags label's sign bit, then re-enters execute with null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
