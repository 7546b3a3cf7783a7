/*
 * Holds the coroutine scope in which the auto refresh loop is launched.
 */
package app.video.state

import kotlinx.coroutines.CoroutineScope

data class VideoFeedAutoRefreshUseCaseData(
    val viewModelScope: CoroutineScope,
)
