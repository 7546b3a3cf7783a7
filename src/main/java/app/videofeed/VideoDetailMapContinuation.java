/*
 * Carries the values of VideoFeedMapper.entityToDetail across its suspension points in public
 * fields, including a Date and a Header. When resumed, invokeSuspend keeps the incoming value in
 * result, sets the top bit of resultFlags, and calls entityToDetail again with null arguments and
 * this object as its continuation.
 */
package app.videofeed;

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Date;

// Holds the suspended state of VideoFeedMapper.entityToDetail
public final class VideoDetailMapContinuation extends ContinuationImpl
{
    public Object detailA;
    public Object detailB;
    public Object result;
    public int resultFlags;
    public Object itemA;
    public Object itemB;
    public Object itemC;
    public Object itemD;
    public Object itemE;
    public Object itemF;
    public Object itemG;
    public Object itemH;
    public Object itemI;
    public Date date;
    public Object itemX;
    public Header header;
    public int headerFlags;

    @Override
    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        resultFlags |= Integer.MIN_VALUE;
        return VideoFeedMapper.entityToDetail(null, null, this);
    }

    public VideoDetailMapContinuation(Continuation completion)
    {
        super(completion);
    }
}
