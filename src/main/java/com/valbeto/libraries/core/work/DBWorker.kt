package com.valbeto.libraries.core.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import tracking.TrackingUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * A base implementation of [CoroutineWorker] that provides a framework for executing
 * work on a specified [CoroutineDispatcher].
 *
 * @param context An instance of [Context] used to access resources.
 * @param workerParameters The parameters describing the work to be executed, such as
 *                         parameters passed into the worker, and the worker's ID.
 * @param coroutineDispatcher The [CoroutineDispatcher] used to execute the work on a specific thread.
 */
abstract class DBWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val coroutineDispatcher: CoroutineDispatcher,
) : CoroutineWorker(context, workerParameters) {
    /**
     * Executes the work within the provided coroutine context.
     * @return A [Result] indicating whether the work was successful or not.
     */
    abstract suspend fun executeWork(): Result

    /**
     * This is the entry point for the worker.
     * It wraps the work inside a try-catch block and uses the [coroutineDispatcher]
     * to execute the work on the specified thread. If an exception occurs during the execution,
     * it logs it and returns [Result.failure], otherwise, it returns the result of [executeWork].
     *
     * @return A [Result] indicating the success or failure of the worker operation.
     */
    override suspend fun doWork(): Result {
        // Any exception from executeWork ends here as Result.failure, so WorkManager will not
        // retry it; subclasses that want a retry must return Result.retry themselves.
        return try {
            // Only executeWork runs on the injected dispatcher; doWork then returns on the
            // worker's own context.
            withContext(coroutineDispatcher) { executeWork() }
        } catch (e: Exception) {
            // The exception is passed along with the message so the stack trace is kept in the
            // log.
            TrackingUtils.logException("core_exception", "DBWorker doWork $e.message", e)
            Result.failure()
        }
    }

}
