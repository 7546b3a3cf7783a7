/*
 * Keeps the resume state of a suspended SetBookmarkHasReadUseCase.execute call. On resumption the
 * outcome goes into result and execute runs again with this frame.
 */
package bookmark.usecase;

// Suspend state for SetBookmarkHasReadUseCase.execute.
public final class ExecuteTargetContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SetBookmarkHasReadUseCase useCase;

    public ExecuteTargetContinuation(SetBookmarkHasReadUseCase setBookmarkHasReadUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.useCase = setBookmarkHasReadUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Resumes always pass false, so the original boolean argument is not replayed here.
        return this.useCase.execute(false, this);
    }
}
