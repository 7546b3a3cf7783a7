/*
 * Suspension frame for DataSyncTask.fetchFromNetwork, shaped like PrimaryFetchContinuation:
 * request keeps the remote source across the suspension, and on resume the frame stores the
 * delivered value and calls fetchFromNetwork with itself.
 */
package app.feed.data;

import app.bottomsheet.DataSyncTask;
import app.videofeed3.VideoFeedRemoteSource;

public final class SecondaryFetchContinuation extends li.c {
    public VideoFeedRemoteSource request;
    public Object result;
    public int resumeLabel;
    public final DataSyncTask owner;

    public SecondaryFetchContinuation(DataSyncTask owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.fetchFromNetwork(this);
    }
}
