/*
 * Suspension frame for the static VideoFeedSync.refreshFromTransient, which takes only the owner
 * and this frame. cursor, dto and repo hold values kept across the suspension; on resume the frame
 * stores the delivered value, flags the label and re-enters the method.
 */
package app.feed.data;

import com.valbeto.features.videofeed.common.data.local.CursorInfoEntity;
import com.valbeto.features.videofeed.common.data.remote.VideoFeedDTO;

public final class VideoFeedDtoContinuation extends li.c {
    public CursorInfoEntity cursor;
    public VideoFeedDTO dto;
    public Object result;
    public int resumeLabel;
    public VideoFeedSync repo;
    public final VideoFeedSync owner;

    public VideoFeedDtoContinuation(VideoFeedSync owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return VideoFeedSync.refreshFromTransient(this.owner, this);
    }
}
