/*
 * Suspends for one second (1_000 ms) without blocking the thread.
 */
package epaper.ui

import kotlinx.coroutines.delay

private suspend fun delayBeforeReload() = delay(1_000)
