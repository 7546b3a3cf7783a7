package app.videodetail

import app.base.Event
import app.result.Success
import kotlinx.coroutines.delay

/**
 * Waits six seconds, then emits a navigation event when the scroll FTUE check returns true.
 */
internal class ShowAfterDelayCoroutine(
    private val viewModel: VideoDetailViewModel
) {
    
    suspend operator fun invoke() {
        // The FTUE check runs only after the delay; cancelling the coroutine first skips it
        // entirely.
        delay(6000L)
        val result = (viewModel.showVideoDetailScrollFtueUseCase.invoke(Unit) as? Success)?.data
        // A failed or null result counts as false and emits nothing.
        if (result == true) {
            viewModel._navigationEvent.value = Event(true)
        }
    }
}
