/*
 * Saves the suspended state of StateMappingCollector.emit; on resume, invokeSuspend stores the
 * delivered value and calls emit again with this frame.
 */
package app.pipeline;

import app.epaper.flow.StateMappingCollector;

public final class EmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector this$0;

    public EmitContinuation(StateMappingCollector stateMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Making label negative marks a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
