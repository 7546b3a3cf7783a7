package androidx.paging

import kotlinx.coroutines.flow.Flow

/**
 * What a feed repository hands out for auto refresh: the stream of refresh events, the call that
 * prefetches the first page in the background (its flag says whether the screen may update by
 * itself), and the call that moves prefetched data into the feed.
 */
class AutoRefreshRepoEventHandler(
    val autoRefreshState: Flow<RefreshEventData>,
    val initiatePreFetch: suspend (shouldAutoRefreshScreen: Boolean) -> Unit,
    val updateFetchedAutoRefreshData: suspend () -> UpdateFetchedDataResponse,
)
