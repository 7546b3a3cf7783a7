/*
 * Suspension frame for StateMappingCollector.emit. On resume it keeps the resumed value in L$0,
 * sets label's sign bit so emit treats the call as a resume, and calls emit again with itself.
 */
package app.subscription4;

import app.epaper.flow.StateMappingCollector;

public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public int label;
    public final StateMappingCollector this$0;

    public FlowCollectContinuation(StateMappingCollector stateMappingCollector, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = stateMappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.L$0 = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
