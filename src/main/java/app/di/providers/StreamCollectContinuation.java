/*
 * Holds the state of a suspended StateMappingCollector.emit call. It stores the value it is
 * resumed with and then calls emit again, passing itself as the continuation.
 */
package app.di.providers;

import app.epaper.flow.StateMappingCollector;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StreamCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StateMappingCollector this$0;

    public StreamCollectContinuation(StateMappingCollector $this, Continuation completion) {
        super(completion);
        this.this$0 = $this;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Under Kotlin's suspend-function convention, setting the sign bit marks the label as a
        // resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
