/*
 * Resume state for BookmarkDebounceUseCase.debounce. It stores the resumed value and re-enters
 * debounce, passing itself as continuation.
 */
package app.cache;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshCacheContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BookmarkDebounceUseCase this$0;

    public RefreshCacheContinuation(BookmarkDebounceUseCase bookmarkDebounceUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = bookmarkDebounceUseCase;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Keeps the low bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.debounce(null, this);
    }
}
