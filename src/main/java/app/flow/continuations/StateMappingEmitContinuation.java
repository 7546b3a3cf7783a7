/*
 * Holds the suspended state of a StateMappingCollector.emit call; it has the same fields and
 * behavior as EmitContinuation.
 */
package app.flow.continuations;

import app.epaper.flow.StateMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateMappingEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector collector;

    public StateMappingEmitContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // After storing the resumed value, label gets its sign bit set and emit is re-entered with
        // null and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
