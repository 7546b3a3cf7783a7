/*
 * Holds the suspended state of ResultCollector.handleQueueAction so that the call can be resumed
 * later.
 */
package app.download;

import app.imagestory.ResultCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddDownloadContinuation extends ContinuationImpl {
    public final ResultCollector owner;
    public int labelBits;
    public Object result;

    public AddDownloadContinuation(ResultCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this object while the low 31 bits of labelBits stay intact,
        // and then handleQueueAction is re-entered with a null first argument and this
        // continuation.
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.handleQueueAction(null, this);
    }
}
