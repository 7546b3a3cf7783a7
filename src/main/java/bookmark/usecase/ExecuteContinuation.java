/*
 * Keeps the resume state of BookmarkCountUseCase.execute between suspensions. invokeSuspend
 * records the outcome, marks label and hands this frame back to execute.
 */
package bookmark.usecase;

// Suspend state for BookmarkCountUseCase.execute.
public final class ExecuteContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarkCountUseCase useCase;

    public ExecuteContinuation(BookmarkCountUseCase bookmarkCountUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.useCase = bookmarkCountUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing Integer.MIN_VALUE sets only the sign bit, leaving the step number in the lower
        // bits intact.
        this.label |= Integer.MIN_VALUE;
        return this.useCase.execute(null, this);
    }
}
