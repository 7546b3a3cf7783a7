/*
 * Keeps one suspended saveCallResult call's state between resumptions. On resume it records the
 * result and re-enters saveCallResult with this frame.
 */
package app.repository;

import Ca.DataSyncResource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveCallResultContinuation extends ContinuationImpl {
    public final DataSyncResource repository;
    public Object result;
    public int continuationState;

    public SaveCallResultContinuation(DataSyncResource repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resuming, so saveCallResult continues from this frame
        // instead of starting anew.
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository.saveCallResult(null, this);
    }
}
