/*
 * Holds the suspended state of a CountingCollector.emit call so the call can resume later.
 */
package app.flow.continuations;

import flow.CountingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CountingEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final CountingCollector collector;

    public CountingEmitContinuation(CountingCollector countingCollector, Continuation continuation) {
        super(continuation);
        this.collector = countingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets label's sign bit, then calls emit again with null and this continuation; the
        // resumed value travels in result.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
