/*
 * Holds the suspended state of FlowMapper.emit: fields for a collection, an iterator, a second
 * collection and a FlowCollector persist across suspensions. On resumption, invokeSuspend
 * re-enters emit with this object.
 */
package app.flow;

import app.mapper.FlowMapper;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Collection;
import java.util.Iterator;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public final FlowMapper collector;
    public Collection collected;
    public Iterator iterator;
    public int label;
    public Collection pending;
    public FlowCollector source;

    public CollectContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.collector = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Keeps the resumed value, or a failure, so that emit can read it when it is re-entered.
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
