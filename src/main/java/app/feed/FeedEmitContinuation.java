/*
 * Saves the suspended state of FlowMapper.emit, holding an iterator, two collections, the current
 * FeedItem and a list in its L$ fields so emit can continue its iteration after suspending.
 */
package app.feed;

import Hi.h_2;

import app.mapper.FlowMapper;

import com.valbeto.libraries.newscommonmodels.feed.models.feeditems.FeedItem;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FeedEmitContinuation extends li.c {
    public Object result;
    public int label;
    public h_2 L$0;
    public Iterator L$1;
    public Collection L$2;
    public FeedItem L$3;
    public List L$4;
    public Collection L$5;
    public final FlowMapper this$0;

    public FeedEmitContinuation(FlowMapper flowMapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.this$0 = flowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call to emit as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
