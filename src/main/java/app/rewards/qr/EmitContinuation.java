/*
 * Holds the saved state of ResultMappingCollector.emit across a suspension. invokeSuspend records
 * the resume value, sets the sign bit of label and calls emit again with a null value and this
 * frame.
 */
package app.rewards.qr;

import app.auth4.ResultMappingCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final ResultMappingCollector collector;
    public Object result;
    public int label;

    public EmitContinuation(ResultMappingCollector collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
