package androidx.paging

import app.result.NetworkState
import app.result.RefreshState
import kotlinx.coroutines.flow.Flow

/**
 * What a paged repository hands to its screen: the pages, the load states of the paging and of
 * the first load, the refresh state, and the actions that refresh and retry.
 */
data class Listing<T : Any>(
    val pagedList: Flow<PagedList<T>>,
    val networkState: Flow<NetworkState>,
    val initialNetworkState: Flow<NetworkState>,
    val refreshState: Flow<RefreshState>,
    val refresh: () -> Unit,
    val retry: () -> Unit,
)
