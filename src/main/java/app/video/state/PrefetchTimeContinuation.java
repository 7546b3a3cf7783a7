/*
 * Holds the suspended state of UpdatePrefetchTimeUseCase.setLastPrefetchTime. On resume it stores
 * the result, sets the sign bit of label and calls setLastPrefetchTime again with 0L and itself.
 */
package app.video.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PrefetchTimeContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UpdatePrefetchTimeUseCase owner;

    public PrefetchTimeContinuation(UpdatePrefetchTimeUseCase updatePrefetchTimeUseCase, Continuation continuation) {
        super(continuation);
        this.owner = updatePrefetchTimeUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setLastPrefetchTime(0L, this);
    }
}
