/*
 * Keeps one suspended shouldFetch call's state, including the cached items list, between
 * resumptions. On resume it records the result and re-enters shouldFetch with this frame.
 */
package app.repository;

import Ca.DataSyncResource;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ShouldFetchContinuation extends ContinuationImpl {
    public Object result;
    public int continuationState;
    public List cachedItems;
    public final DataSyncResource repository;

    public ShouldFetchContinuation(DataSyncResource dataSyncResource, ContinuationImpl continuation) {
        super(continuation);
        this.repository = dataSyncResource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the frame as resuming, so shouldFetch continues from this frame
        // instead of starting anew.
        this.continuationState |= Integer.MIN_VALUE;
        return this.repository.shouldFetch(null, this);
    }
}
