/*
 * Suspension frame for the static VideoFeedSync.cacheFeed: on resume it stores the delivered value
 * and calls cacheFeed again with the owner, null and this frame, continuing from resumeLabel.
 */
package app.feed.data;

public final class PagingContinuation extends li.c {
    public Object result;
    public int resumeLabel;
    public final VideoFeedSync owner;

    public PagingContinuation(VideoFeedSync owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return VideoFeedSync.cacheFeed(this.owner, null, this);
    }
}
