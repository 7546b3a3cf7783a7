/*
 * Resume state for BookmarkRemoteUseCase.saveBookmark. It stores the value the awaited call
 * resumed with and re-enters saveBookmark, passing itself.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarkRemoteUseCase this$0;

    public ReadCacheContinuation(BookmarkRemoteUseCase bookmarkRemoteUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bookmarkRemoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveBookmark(null, this);
    }
}
