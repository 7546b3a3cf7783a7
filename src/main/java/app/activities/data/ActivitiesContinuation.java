/*
 * Holds the locals of the static upsertActivitiesCounts helper across a suspension; on resume it
 * stores the result, sets the sign bit of label and re-enters the helper with null, zero and false
 * arguments, passing itself as the continuation.
 */
package app.activities.data;

import app.facebook.FacebookSdkUtils;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActivitiesContinuation extends ContinuationImpl {
    public long endTime;
    public boolean bookmarked;
    public ActivitiesCountsDao owner;
    public int label;
    public Object result;
    public long startTime;

    public ActivitiesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return FacebookSdkUtils.upsertActivitiesCounts(null, 0L, false, 0L, this);
    }
}
