/*
 * Suspension frame for the static VideoFeedSync.persistFetchedFeed: on resume it records the
 * delivered value, flags the label and calls the method again with the owner, null and this frame.
 */
package app.feed.data;

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity;

public final class CursorInfoContinuation extends li.c {
    /**
     * cursor and repo hold values kept across the suspension.
     */
    public CursorInfoEntity cursor;
    public Object result;
    public int resumeLabel;
    public VideoFeedSync repo;
    public final VideoFeedSync owner;

    public CursorInfoContinuation(VideoFeedSync owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return VideoFeedSync.persistFetchedFeed(this.owner, null, this);
    }
}
