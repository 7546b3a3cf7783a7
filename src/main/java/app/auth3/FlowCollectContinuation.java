package app.auth3;

import app.epaper.flow.StateMappingCollector;
import kotlin.coroutines.Continuation;

// Continuation used to manage the state of the coroutine for flow collection
public final class FlowCollectContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    // Variable to hold the result of the coroutine execution
    public Object result;
    // Variable to manage the state of the coroutine
    public int label;
    // Reference to the emitter used in the flow collection
    public final StateMappingCollector emitter;

    // Constructor for FlowCollectContinuation
    public FlowCollectContinuation(StateMappingCollector emitter, Continuation continuation) {
        // Continuation that resumes the collector's emit; the sign bit set in invokeSuspend tells
        // emit to continue from the saved label rather than start over.
        super(continuation);
        // Store the emitter
        this.emitter = emitter;
    }

    // Function to invoke the suspension
    @Override
    public final Object invokeSuspend(Object obj) {
        // Store the result of the suspended coroutine
        this.result = obj;
        // Update the label to indicate the coroutine has suspended
        this.label = this.label | Integer.MIN_VALUE;
        // Re-enter the emitter with this continuation
        return this.emitter.emit(null, this);
    }
}
