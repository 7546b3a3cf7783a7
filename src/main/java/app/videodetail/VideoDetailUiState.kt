/*
 * Holds video detail screen state: a one-shot scroll-to-top event.
 */
package app.videodetail

import app.base.Event

data class VideoDetailUiState(
    val scrollToTop: Event<Boolean>,
)
