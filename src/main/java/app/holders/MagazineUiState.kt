/*
 * Holds which parts of the magazine screen show; withLoading copies the state with only the
 * loading flag changed.
 */
package app.holders

data class MagazineUiState(
    val showRetryLayout: Boolean,
    val showMsgLayout: Boolean,
    val showMsg: String,
    val showLoading: Boolean,
    val showView: Boolean
) {
    fun withLoading(showLoading: Boolean): MagazineUiState {
        return copy(showLoading = showLoading)
    }
}
