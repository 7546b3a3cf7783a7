/*
 * Keeps the state of one suspended toEntity call between resumptions: the DTO, the text fields,
 * the timestamp and dates, and the builder under construction. On resume it records the result,
 * sets the sign bit of continuationState and re-enters toEntity with null arguments and this
 * frame, from which toEntity resumes.
 */
package app.videofeed2;

import com.valbeto.features.videofeed.common.data.remote.VideoFeedItemDTO;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapDtoContinuation extends ContinuationImpl {
    public Object entityBuilder;
    public String title;
    public String slug;
    public String sourceId;
    public String sourceName;
    public long timestamp;
    public Date fetchedAt;
    public String language;
    public VideoFeedItemDTO dto;
    public String description;
    public Object extra;
    public Object result;
    public int continuationState;

    public MapDtoContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.continuationState |= Integer.MIN_VALUE;
        return VideoFeedItemMapper.toEntity(null, null, this);
    }
}
