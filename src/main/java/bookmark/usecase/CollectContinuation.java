/*
 * Keeps the resume state of a suspended StateMappingCollector.emit call. When the coroutine
 * resumes, invokeSuspend stores the outcome and calls emit again with this frame.
 */
package bookmark.usecase;

import app.epaper.flow.StateMappingCollector;

// Suspend state for StateMappingCollector.emit.
public final class CollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector collector;

    public CollectContinuation(StateMappingCollector stateMappingCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering emit so that the resumed call is marked as
        // one in progress.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
