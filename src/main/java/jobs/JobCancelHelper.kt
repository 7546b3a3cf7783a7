package jobs

import kotlinx.coroutines.Job

/**
 * Cancels a job that may be absent.
 */
object JobCancelHelper {

    @JvmStatic
    fun cancel(job: Job?) {
        job?.cancel(null)
    }

    @JvmStatic
    fun cancelJob(job: Job?) = cancel(job)
}
