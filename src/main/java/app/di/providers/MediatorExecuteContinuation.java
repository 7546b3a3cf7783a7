/*
 * Holds the state of a suspended ShouldShowOnBoardUseCase.execute call. When resumed, it stores
 * the result and re-enters execute with itself.
 */
package app.di.providers;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediatorExecuteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ShouldShowOnBoardUseCase this$0;

    public MediatorExecuteContinuation(ShouldShowOnBoardUseCase $this, ContinuationImpl completion) {
        super(completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit tells execute, by Kotlin's suspend convention, that this is a
        // resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
