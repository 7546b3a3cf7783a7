/*
 * Holds the suspended state of DataSyncTask.fetchFromNetwork; each resume stores the delivered
 * result, flags label and calls that method again with this object as its continuation.
 */
package app.activities2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import cache.Cache;

import app.bottomsheet.DataSyncTask;

public final class CacheFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DataSyncTask syncTask;
    public String key;
    public Cache cache;

    public CacheFetchContinuation(DataSyncTask dataSyncTask, ContinuationImpl continuation) {
        super(continuation);
        this.syncTask = dataSyncTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the lower bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return this.syncTask.fetchFromNetwork(this);
    }
}
