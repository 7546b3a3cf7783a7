/*
 * Resume frame for FlowMapper.emit with no saved locals. Each resume stores the result, sets the
 * top bit of state and calls emit again, passing a null value and this continuation.
 */
package app.data;

import app.mapper.FlowMapper;

import coroutine.Continuation;

import coroutineimpl.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final FlowMapper owner;
    public int state;
    public Object value;

    public EmitContinuation(FlowMapper owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object value) {
        this.value = value;
        this.state |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
