/*
 * Holds the suspended state of CitySyncContext.sync, with lastState kept across suspension. On
 * resume it stores the result, sets the sign bit of label and calls sync again with itself.
 */
package app.video.state;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncContinuation extends ContinuationImpl {
    public VideoViewedParam lastState;
    public int label;
    public Object result;
    public final CitySyncContext owner;

    public SyncContinuation(CitySyncContext citySyncContext, Continuation continuation) {
        super(continuation);
        this.owner = citySyncContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.sync(null, this);
    }
}
