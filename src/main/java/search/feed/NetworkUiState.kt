/*
 * Wraps a network state so it can be passed as a ReferralState.
 */
package search.feed

import app.result.NetworkState

data class NetworkUiState(val networkState: NetworkState) : ReferralState
