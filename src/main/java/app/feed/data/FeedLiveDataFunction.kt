package app.feed.data

import androidx.lifecycle.asLiveData
import app.bookmark.feed.PositionalFlow
import app.bottomsheet.DataSyncTask

/**
 * Maps a trigger value to a feed LiveData: kind 0 wraps the [DataSyncTask] flow,
 * any other kind runs a [FeedBoundaryCallback] prefetch for the received autoRefresh flag.
 */
internal class FeedLiveDataFunction(
    private val repository: VideoFeedSync,
    private val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * The kind is fixed at construction, so one instance always produces the same branch; only the
     * else branch reads the trigger value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val flow = DataSyncTask(repository, 5).asFlow()
            PositionalFlow(flow, 9).asLiveData()
        }
        else -> { // initiatePrefetchNewsFeed
            val autoRefreshTrigger = p1 as Boolean?
            val tree = LoggerHolder.tree
            if (LoggerHolder.trees.size > 0) {
                tree.log(2, null, "initiatePrefetchNewsFeed : autoRefresh autoRefreshTrigger " + autoRefreshTrigger)
            }
            // A null trigger throws here, after it has already been logged above.
            val autoRefresh = autoRefreshTrigger!!
            val flow = FeedBoundaryCallback(autoRefresh, repository).asFlow()
            BaseRecyclerViewHolder(flow, autoRefresh).asLiveData()
        }
    }
}
