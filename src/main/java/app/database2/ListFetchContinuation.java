/*
 * Holds the suspended state of NewsFeedReadStatusMerger.mergeReadStatus. On resume, invokeSuspend
 * records the result, sets the sign bit of label and re-enters mergeReadStatus with this object,
 * passing null and false as the other arguments.
 */
package app.database2;

import java.util.Iterator;
import java.util.List;

public final class ListFetchContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public NewsFeedReadStatusMerger merger;
    public List list;
    public Iterator iterator;
    public boolean flag;
    public Object result;
    public int label;
    public final NewsFeedReadStatusMerger owner;

    public ListFetchContinuation(NewsFeedReadStatusMerger newsFeedReadStatusMerger, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = newsFeedReadStatusMerger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return NewsFeedReadStatusMerger.mergeReadStatus(this.owner, null, false, this);
    }
}
