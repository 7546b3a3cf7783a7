package app.videofeed2;

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.Header;

import java.util.Date;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ParseHeaderContinuation extends ContinuationImpl {
    public Object itemDto;
    public Object videoUrl;
    public Object thumbnail;
    public Object author;
    public Object category;
    public Object location;
    public Object webStory;
    public Object publishedAt;
    public Object summary;
    public Object fetchedAt;
    public Object metadata;
    public Object mediaId;
    public Header header;
    public Date publishDate;
    public int flags;
    public Object result;
    public int continuationState;

    public ParseHeaderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call; the null arguments are ignored because state comes
        // from this frame.
        this.continuationState |= Integer.MIN_VALUE;
        return VideoFeedItemMapper.toDomain(null, null, this);
    }
}
