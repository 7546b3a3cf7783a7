/*
 * Holds the resume state for a suspending call to the FlowMapper's emit. When resumed, it stores
 * the result, sets the high bit of label and calls emit again with a null value and itself.
 */
package app.bookmark;

// --- Coroutine continuation ---

public final class BookmarkStateContinuation extends continuations.ContinuationImpl {
    public final app.mapper.FlowMapper collector;
    public Object result;
    public int label;

    public BookmarkStateContinuation(app.mapper.FlowMapper collector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return collector.emit(null, this);
    }
}
