/*
 * States of a data refresh; Loading records auto-refresh, Error carries an optional cause.
 */
package androidx.paging

sealed class RefreshDataState {
    object NoUpdate : RefreshDataState()
    object Pending : RefreshDataState()
    data class Error(val throwable: Throwable?) : RefreshDataState()
    data class Loading(val isAutoRefresh: Boolean) : RefreshDataState()
    object Loaded : RefreshDataState()
}
