/*
 * Suspended state of ResultCollector.processResult, with label as the resume point. On resume it
 * stores the value it was resumed with in result and calls processResult again with null and this
 * continuation.
 */
package subscription2;

import app.imagestory.ResultCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultCollector collector;

    public ResumeContinuation(ResultCollector resultCollector, Continuation continuation) {
        super(continuation);
        this.collector = resultCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.collector.processResult(null, this);
    }
}
