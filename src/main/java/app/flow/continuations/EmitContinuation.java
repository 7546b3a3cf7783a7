package app.flow.continuations;

import app.epaper.flow.StateMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspend state for StateMappingCollector.emit; on resume the stored value goes back through emit.
 */
public final class EmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector collector;

    public EmitContinuation(StateMappingCollector stateMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; emit clears it and continues at the saved label rather than
        // re-emitting.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
