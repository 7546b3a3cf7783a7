package search.feed

import app.network.NetworkState

/**
 * Wraps a NetworkState so it can pass as an IntermediateState.
 */
data class NetworkIntermediateState(
    val networkState: NetworkState,
) : IntermediateState
