package app.result

/**
 * A load is running; isAutoRefresh tells a refresh that the app started by itself.
 */
data class LoadingState(@JvmField val isAutoRefresh: Boolean) : NetworkState()
