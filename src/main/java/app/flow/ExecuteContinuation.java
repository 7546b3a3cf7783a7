/*
 * Continuation for MarkNotificationReadUseCase.execute: when resumed, it stores the resumed value,
 * marks the label as a resumption, and calls execute again with itself.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public Object result;
    public final MarkNotificationReadUseCase target;
    public int label;

    public ExecuteContinuation(MarkNotificationReadUseCase markNotificationReadUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.target = markNotificationReadUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        // Passes itself as the continuation, so execute uses this object's saved label and result.
        return this.target.execute(null, this);
    }
}
