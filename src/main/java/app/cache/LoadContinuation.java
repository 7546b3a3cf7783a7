/*
 * Resume state for BookmarkStoryUseCase.loadStory. It keeps the resumed value in result, marks
 * label, and calls loadStory again with itself.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarkStoryUseCase this$0;

    public LoadContinuation(BookmarkStoryUseCase bookmarkStoryUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bookmarkStoryUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes, so label 3 becomes 0x80000003.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadStory(null, this);
    }
}
