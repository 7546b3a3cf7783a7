/*
 * Holds the saved state of FlowMapper.emit across a suspension, keeping the previous FlowCollector
 * and the resume value. invokeSuspend records the result, flags label and calls emit again with
 * this frame.
 */
package app.rewards.qr;

import Hi.FlowCollector;

import app.mapper.FlowMapper;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public final FlowMapper collector;
    public FlowCollector previous;
    public Object result;
    public int label;

    public CollectContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit in label marks this frame as resumed, following Kotlin's continuation
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
