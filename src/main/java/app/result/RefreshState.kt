package app.result

/**
 * State of a pull-to-refresh: the network state of the refresh load and, once loaded, how many
 * items it brought.
 */
data class RefreshState(
    val state: NetworkState,
    val itemCount: Int = 0,
)
