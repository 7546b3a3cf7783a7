/*
 * Debounces bookmark clicks per story. Each call cancels that story's previous job and launches a
 * new one in a private scope, which waits the chosen delay and then runs the save or status
 * request through initiateBookmarkJob. The map keeps the latest job per story with its scheduling
 * time, and that time decides the next call's delay.
 */
package app.cache

import androidx.collection.ArrayMap
import app.core.usecase.SuspendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class BookmarkDebounceUseCase(
    val bookmarkSaveUseCase: BookmarkRemoteUseCase,
    val statusUseCase: BookmarkRemoteUseCase,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<BookmarkDebounceParams, Unit>(dispatcher) {

    companion object

    /**
     * Keyed by story id and holds only the newest entry per story, because each schedule
     * overwrites the old one.
     */
    val debounceJobs: ArrayMap<Long, BookmarkDebounceData> = ArrayMap()

    /**
     * SupervisorJob stops one failed bookmark job from cancelling the scope or the other stories'
     * jobs.
     */
    private val debounceScope = CoroutineScope(dispatcher + SupervisorJob())

    override suspend fun execute(params: BookmarkDebounceParams) {
        return  debounce(params)
    }

    private suspend fun debounce(params: BookmarkDebounceParams) {
        val debounceData: BookmarkDebounceData? = debounceJobs[params.storyId]

        // Example: a click at 0 ms runs at once. A click at 300 ms is within 500 ms of that entry,
        // so it waits 500 ms. Exactly 500 ms apart still counts as too close.
        if (debounceData == null || System.currentTimeMillis() - debounceData.timeStamp > 500) {
            scheduleJob(params, 0)
        } else {
            scheduleJob(params, 500)
        }
    }

    private suspend fun scheduleJob(
        params: BookmarkDebounceParams,
        durationMillis: Long
    ) {
        val debounceData = debounceJobs[params.storyId]
        // Cancelling a job that has already finished has no effect, so this only stops a request
        // that is still waiting or running.
        debounceData?.job?.cancel(CancellationException("New Job need to trigger"))

        // Start the delayed request in its own coroutine
        val job = debounceScope.launch {
            initiateBookmarkJob(durationMillis, params, this@BookmarkDebounceUseCase)
        }

        // The timestamp is taken when the job is scheduled, so the 500 ms window is measured from
        // scheduling.
        debounceJobs[params.storyId] = BookmarkDebounceData(System.currentTimeMillis(), job)
    }
}
