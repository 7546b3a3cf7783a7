/*
 * Lets a suspended SaveGpsStateUseCase.execute call continue on the owner it was created for.
 */
package app.flow.continuations;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for SaveGpsStateUseCase.execute; result and label persist.
 */
public final class SaveGpsStateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SaveGpsStateUseCase owner;

    public SaveGpsStateContinuation(SaveGpsStateUseCase saveGpsStateUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.owner = saveGpsStateUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit before re-entering execute with null and this continuation,
        // keeping the resumed value in result.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
