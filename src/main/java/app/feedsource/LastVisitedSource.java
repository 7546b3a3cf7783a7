package app.feedsource;

/**
 * Declares no methods; the DAO implements it.
 */
public interface LastVisitedSource {
    /** Sets both times of every feed source to 1, so each feed counts as never visited. */
    @androidx.room.Query("UPDATE feed_source_last_visited_time SET lastVisitTime= 1, lastFetchSuccessTime=1")
    Object resetLastVisitedTimes(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
