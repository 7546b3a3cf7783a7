/*
 * Keeps the resume state of StateMappingCollector.emit across a suspension. Resuming stores the
 * incoming outcome in result and then re-enters emit with this object.
 */
package bookmark.usecase;

import app.epaper.flow.StateMappingCollector;

// Suspend state for StateMappingCollector.emit.
public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector collector;

    public EmitContinuation(StateMappingCollector stateMappingCollector, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.collector = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is ORed into label so the resumption is flagged while the lower bits keep
        // the saved step.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
