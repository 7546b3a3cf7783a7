/*
 * Suspension frame for FlowMapper.emit that keeps the collector and the current Result item across
 * a suspension. On each resume it stores the delivered value, sets the sign bit of state and calls
 * emit again with itself.
 */
package app.data;

import app.mapper.FlowMapper;

import app.result.Result;

import coroutine.Continuation;

import coroutineimpl.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class CollectContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public Result item;
    public final FlowMapper owner;
    public int state;
    public Object value;

    public CollectContinuation(FlowMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        // emit receives a null value here, so anything it needs after resuming has to come from
        // this frame's fields.
        return this.owner.emit(null, this);
    }
}
