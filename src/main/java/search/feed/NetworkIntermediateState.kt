/*
 * Wraps a NetworkState so it can be passed as an IntermediateState.
 */
package search.feed

import app.result.NetworkState

data class NetworkIntermediateState(
    val networkState: NetworkState,
) : IntermediateState
