/*
 * Suspension frame for FeedBoundaryCallback.processFetchedResponse: dto and index are saved across
 * the suspension, and on resume the frame stores the delivered value and calls the method again
 * with null and this frame.
 */
package app.feed.data;

import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO;

public final class VideoFeedFetchContinuation extends li.c {
    public VideoFeedDTO dto;
    public int index;
    public Object result;
    public int resumeLabel;
    public final FeedBoundaryCallback owner;

    public VideoFeedFetchContinuation(FeedBoundaryCallback owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.processFetchedResponse(null, this);
    }
}
