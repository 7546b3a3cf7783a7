/*
 * Saves the suspended state of DataSyncResource.shouldFetch, keeping a List across a suspension,
 * and re-enters shouldFetch with this frame when resumed.
 */
package app.login;

import app.sync.DataSyncResource;

import java.util.List;

public final class ShouldFetchContinuation extends li.c {
    public List data;
    public Object result;
    public int label;
    public final DataSyncResource this$0;

    public ShouldFetchContinuation(DataSyncResource dataSyncResource, li.c continuation) {
        super(continuation);
        this.this$0 = dataSyncResource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.shouldFetch(null, this);
    }
}
