/*
 * Holds the suspended state of a ResultMappingCollector.emit call so that the call can resume
 * later. The label field tracks the step, and result keeps the value handed back on resume.
 */
package app.auth4;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public int label;
    public final ResultMappingCollector collector;
    public Object result;

    public FlowEmitContinuation(ResultMappingCollector resultMappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = resultMappingCollector;
    }

    // Stores the result and re-enters the suspended call.
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks label as a resumption, while the lower bits keep the step
        // number.
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the value because the state needed to continue is held in this object,
        // not in the argument.
        return this.collector.emit(null, this);
    }
}
