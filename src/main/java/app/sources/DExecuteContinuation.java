/*
 * Coroutine continuation for ClearVideoNewFlagUseCase.execute: result and label hold its suspended
 * state, and resuming re-enters execute with null and this object.
 */
package app.sources;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DExecuteContinuation extends ContinuationImpl {
    public Object result;

    public int label;

    public final ClearVideoNewFlagUseCase useCase;

    public DExecuteContinuation(ClearVideoNewFlagUseCase useCase, ContinuationImpl completion) {
        super(completion);
        this.useCase = useCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the lower bits, e.g. label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, this);
    }
}
