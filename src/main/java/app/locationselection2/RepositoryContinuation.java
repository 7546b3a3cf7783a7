/*
 * Holds the resume state for a suspended call to repository.process, including a Result slot and
 * the raw resume value.
 */
package app.locationselection2;

import kotlin.coroutines.Continuation;
import app.mapper.FlowMapper;
import app.result.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {
    public final FlowMapper repository;

    public Result state;
    public Object result;
    public int label;

    public RepositoryContinuation(FlowMapper repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the top bit of label and keeps the lower bits. The call is then re-entered
        // with null as its first argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.process(null, this);
    }
}
