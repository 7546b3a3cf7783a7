/*
 * WorkManager runs this through DBWorker, which receives the same dispatcher; executeWork builds
 * one CacheCleaner and feeds it to two cleanup use cases, one per kind, one after the other.
 */
package com.valbeto.libraries.cleanup

import android.content.Context
import androidx.work.WorkerParameters
import cache.CacheCleaner
import cleanup.CacheCleanupUseCase
import com.valbeto.libraries.core.work.DBWorker
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder

/**
 * The nightly cleanup that HomeViewModel schedules for 02:30: drops expired shared-image files and
 * expired WebView cache files (the two kinds of [CacheCleanupUseCase]).
 */
class CleanupWorker(
    context: Context,
    workerParameters: WorkerParameters,
    private val dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {

    override suspend fun executeWork(): Result {
        LoggerHolder.v("WM-WorkerWrapper doWork ${System.currentTimeMillis()}")
        // One cleaner over the application context serves both cleanups.
        val cacheCleaner = CacheCleaner(applicationContext)
        CacheCleanupUseCase(cacheCleaner, dispatcher, CacheCleanupUseCase.KIND_SHARED_IMAGES)(Unit)
        // This starts only after the shared-image cleanup call has returned.
        CacheCleanupUseCase(cacheCleaner, dispatcher, KIND_WEB_VIEW)(Unit)
        // Success is reported whatever either cleanup removed, and an exception from a cleanup
        // leaves before this line.
        return Result.success()
    }

    private companion object {
        /** Any kind other than KIND_SHARED_IMAGES cleans the WebView cache. */
        const val KIND_WEB_VIEW = 1
    }
}
