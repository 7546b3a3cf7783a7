/*
 * Pairs a NetworkState with a result count, which is -1 unless one is given.
 */
package app.result

data class NetworkStateData(
    val networkState: NetworkState,
    val resultCount: Int = -1
) {
    override fun toString(): String {
        return "NetworkStateData(networkState=$networkState, resultCount=$resultCount)"
    }
}
