package androidx.paging

import kotlinx.coroutines.flow.Flow

/**
 * The auto refresh controls a feed ViewModel uses: the refresh events to show, the switch that
 * starts or stops the refresh loop (with a forced restart), and the call that shows prefetched
 * data.
 */
class AutoRefreshViewModelEventHandler(
    val autoRefreshState: Flow<RefreshEventData>,
    val enableRefresh: suspend (enable: Boolean, forceReset: Boolean) -> Unit,
    val updateFetchedAutoRefreshData: suspend () -> UpdateFetchedDataResponse,
)
