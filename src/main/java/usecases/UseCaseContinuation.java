/*
 * Suspension frame for BackgroundTaskUseCase.execute. On resume it stores the resumed value in L$0
 * and sets label's sign bit so execute treats the call as a resume. It then calls execute again
 * with itself and a null argument.
 */
package usecases;

import app.bottomsheet.usecase.BackgroundTaskUseCase;

public final class UseCaseContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final BackgroundTaskUseCase this$0;

    public UseCaseContinuation(BackgroundTaskUseCase backgroundTaskUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = backgroundTaskUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.execute(null, this);
    }
}
