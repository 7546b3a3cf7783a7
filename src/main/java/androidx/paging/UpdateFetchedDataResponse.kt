/*
 * Refresh success flag plus item count, which defaults to -1.
 */
package androidx.paging

data class UpdateFetchedDataResponse(
    val isRefreshSuccessfully: Boolean,
    val numberOfItems: Int = -1
)
