/*
 * cancel and cancelJob both cancel with a null cause and do nothing for a null job; isCancelled is
 * a separate volatile flag these methods never touch.
 */
package jobs

import kotlinx.coroutines.Job

/**
 * Cancels a job that may be absent.
 */
object JobCancelHelper {

    /** The cancelled mark of a video download; each new download status dialog clears it. */
    @Volatile
    @JvmStatic
    var isCancelled: Boolean = false

    @JvmStatic
    fun cancel(job: Job?) {
        job?.cancel(null)
    }

    @JvmStatic
    fun cancelJob(job: Job?) = cancel(job)
}
