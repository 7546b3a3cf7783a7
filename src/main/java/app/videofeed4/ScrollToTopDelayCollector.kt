/*
 * After a five-second delay, publishes a scroll-to-top event only if the use case returns true;
 * false or null publishes nothing.
 */
package app.videofeed4

import app.base.Event
import kotlinx.coroutines.delay

private const val SCROLL_TO_TOP_DELAY = 5_000L

class ScrollToTopDelayCollector(val viewModel: VideoFeedViewModel) {
    suspend fun collect(){
        delay(SCROLL_TO_TOP_DELAY)
        val result = viewModel.showScrollFtueUseCase(Unit).unwrapOrNull()
        if (result == true) {
            viewModel.scrollLive.value = ScrollToTopState(Event(true))
        }
    }
}
