/*
 * Captures a DAO, a start time, a bookmark flag and an end time so that a later suspending call
 * can run the static upsertActivitiesCounts helper with them; invoke passes the caller's
 * continuation straight through.
 */
package app.activities.data;

import app.facebook.FacebookSdkUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ActivitiesCountsUpdater implements Function1<Continuation<? super Unit>, Object> {
    public final ActivitiesCountsDao2 dao;
    public final long startTime;
    public final boolean bookmarked;
    public final long endTime;

    public ActivitiesCountsUpdater(ActivitiesCountsDao2 dao, long startTime, boolean bookmarked, long endTime) {
        this.dao = dao;
        this.startTime = startTime;
        this.bookmarked = bookmarked;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(final Continuation<? super Unit> continuation) {
        return FacebookSdkUtils.upsertActivitiesCounts(dao, startTime, bookmarked, endTime, continuation);
    }
}
