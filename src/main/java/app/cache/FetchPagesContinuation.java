/*
 * Resume state for BookmarkDebounceUseCase.scheduleJob. It saves the resumed value and calls
 * scheduleJob again with itself. Its public L$0 slot holds a BookmarkDebounceParams that this
 * class never assigns.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPagesContinuation extends ContinuationImpl {
    public BookmarkDebounceParams L$0;
    public Object result;
    public int label;
    public final BookmarkDebounceUseCase this$0;

    public FetchPagesContinuation(BookmarkDebounceUseCase bookmarkDebounceUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bookmarkDebounceUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The OR keeps the resume point in the low bits, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scheduleJob(null, 0L, this);
    }
}
