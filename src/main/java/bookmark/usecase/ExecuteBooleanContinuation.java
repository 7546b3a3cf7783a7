/*
 * Keeps the resume state of a suspended BackgroundTaskUseCase.execute call. On resumption
 * invokeSuspend saves the outcome, flags label and calls execute again with this frame.
 */
package bookmark.usecase;

import app.bottomsheet.usecase.BackgroundTaskUseCase;

// Suspend state for BackgroundTaskUseCase.execute.
public final class ExecuteBooleanContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public boolean savedFlag;
    public int label;
    public final BackgroundTaskUseCase useCase;

    public ExecuteBooleanContinuation(BackgroundTaskUseCase backgroundTaskUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.useCase = backgroundTaskUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Every resume passes false as the boolean argument, whatever was passed on the first
        // call.
        return this.useCase.execute(false, this);
    }
}
