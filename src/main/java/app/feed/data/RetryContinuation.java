/*
 * Suspension frame for DataSyncTask.saveVideoFeed: first holds a value kept across the suspension,
 * and on resume the frame stores the result and calls saveVideoFeed again with null and this
 * frame.
 */
package app.feed.data;

import app.bottomsheet.DataSyncTask;

public final class RetryContinuation extends li.c {
    public Object first;
    public Object result;
    public int resumeLabel;
    public final DataSyncTask owner;

    public RetryContinuation(DataSyncTask owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.saveVideoFeed(null, this);
    }
}
