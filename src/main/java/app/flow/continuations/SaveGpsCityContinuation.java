/*
 * Lets a suspended SaveGpsCityUseCase.execute call continue on the owner it was created for.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for SaveGpsCityUseCase.execute; result and label persist.
 */
public final class SaveGpsCityContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveGpsCityUseCase owner;

    public SaveGpsCityContinuation(SaveGpsCityUseCase saveGpsCityUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = saveGpsCityUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks label with its sign bit, then re-enters execute with null and this continuation;
        // the resumed value sits in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
