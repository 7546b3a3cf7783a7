/*
 * Carries the values of VideoFeedMapper.dtoToEntity across its suspension points, including the
 * VideoFeedItemDTO being mapped and several text, time and date fields. On resume, invokeSuspend
 * stores the incoming value in result, sets the top bit of resultFlags, and calls dtoToEntity
 * again with null, null, 0L and this object.
 */
package app.videofeed;

import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Date;

// Holds the suspended state of VideoFeedMapper.dtoToEntity
public final class VideoFeedItemContinuation extends ContinuationImpl
{
    public Object result;
    public int resultFlags;
    public long timestamp;
    public String url;
    public String slug;
    public long duration;
    public String title;
    public Object payload;
    public VideoFeedItemDTO dto;
    public Date publishedDate;
    public String category;
    public Object extra;
    public String summary;
    public String thumbnail;

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        resultFlags |= Integer.MIN_VALUE;
        return VideoFeedMapper.dtoToEntity(null, null, 0L, this);
    }

    public VideoFeedItemContinuation(Continuation completion)
    {
        super(completion);
    }
}
