/*
 * Throttles repeated actions: a coroutine in the given scope only waits out the interval, and
 * whether it is still active decides if the next action may run.
 */
package debounce

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Lets one action through per [intervalMillis]: the first [submit] runs at once, and the ones that
 * follow within the interval are dropped, so a quick double tap acts once. The interval runs in
 * [scope]; when the scope ends (a view's lifecycle scope), the next submit runs at once again.
 */
class Debouncer(
    private val scope: CoroutineScope,
    private val intervalMillis: Long = 500L,
) {
    private var window: Job? = null

    fun submit(action: () -> Unit) {
        // A submit inside the window is dropped, not queued, and does not extend the window. With
        // 500 ms, submits at 0, 200 and 600 ms run at 0 and at 600.
        if (window?.isActive == true) return
        window = scope.launch { delay(intervalMillis) }
        action()
    }
}
