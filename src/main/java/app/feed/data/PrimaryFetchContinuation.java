/*
 * Suspension frame for FeedBoundaryCallback.fetchFromNetwork: request keeps the remote source
 * across the suspension, and on resume the frame stores the delivered value and re-enters
 * fetchFromNetwork with itself as its only argument.
 */
package app.feed.data;

import app.videofeed3.VideoFeedRemoteSource;

public final class PrimaryFetchContinuation extends li.c {
    public VideoFeedRemoteSource request;
    public Object result;
    public int resumeLabel;
    public final FeedBoundaryCallback owner;

    public PrimaryFetchContinuation(FeedBoundaryCallback owner, li.c continuation) {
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
