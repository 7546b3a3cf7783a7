/*
 * Suspension frame for VideoFeedSync.mapToEntities: it keeps the resume label, and on resume it
 * stores the delivered value and calls mapToEntities again with null and this frame.
 */
package app.feed.data;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class CollectionFilterContinuation extends li.c {
    /**
     * These collection, iterator, list and value fields hold the method's working state while it
     * is suspended.
     */
    public Collection collection;
    public Iterator iterator;
    public List list;
    public Object result;
    public int resumeLabel;
    public Object value;
    public Collection otherCollection;
    public final VideoFeedSync owner;

    public CollectionFilterContinuation(VideoFeedSync owner, li.c continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit tells the callee that it is being resumed.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.mapToEntities(null, this);
    }
}
