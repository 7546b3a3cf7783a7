/*
 * Holds the suspended state of a FlowMapper.emit call so the call can continue later.
 */
package app.flow.continuations;

import app.mapper.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapperEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final FlowMapper collector;

    public MapperEmitContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then calls emit again with null and this continuation; the
        // resumed value is kept in result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
