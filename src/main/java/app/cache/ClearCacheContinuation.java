/*
 * Resume state for BookmarkRemoteUseCase.fetchStatus. It records the value the awaited call
 * resumed with, then calls fetchStatus again and passes itself as the continuation.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarkRemoteUseCase this$0;

    public ClearCacheContinuation(BookmarkRemoteUseCase bookmarkRemoteUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bookmarkRemoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the low bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchStatus(0L, this);
    }
}
