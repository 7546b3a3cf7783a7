/*
 * Subscribes to the refresh state flow and discards every emitted value.
 */
package app.bookmark

import kotlinx.coroutines.flow.collect

suspend fun collectRefreshState(viewModel: BookmarkViewModel) {
    viewModel.repository.refreshState.collect()
}
