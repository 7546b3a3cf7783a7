/*
 * Saved state for a suspended process call on a FlowMapper. On resumption it stores the incoming
 * value, flags itself and calls process with a null first argument and itself, so that process
 * continues from its saved label.
 */
package app.notification;

import app.mapper.FlowMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NotificationCallContinuation extends ContinuationImpl {
    public Object result;
    /**
     * Step index that process reads to find where to continue after a suspension.
     */
    public int label;
    public final FlowMapper owner;

    public NotificationCallContinuation(FlowMapper flowMapper, Continuation continuation) {
        super(continuation);
        this.owner = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks this continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.process(null, this);
    }
}
