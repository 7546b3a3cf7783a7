package com.valbeto.features.newsfeed.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.work.WorkerCreator
import com.valbeto.libraries.core.work.DBWorker
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder

/**
 * The news feed sync worker that ApplicationInjector maps. Its use case (NewsFeedSyncUseCase, set by
 * NewsFeedSyncWorker_MembersInjector through DaggerNewsFeedWorkComponent) has no member that any file
 * calls, so this worker holds only what its callers need: the constructor WorkManager's factory calls
 * and the [Factory] that NewsFeedSyncWorker_Factory_Factory builds.
 */
class NewsFeedSyncWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {
    /** Set by NewsFeedSyncWorker_MembersInjector (DaggerNewsFeedWorkComponent.inject). */
    lateinit var newsFeedSyncUseCase: com.valbeto.features.newsfeed.work.domain.NewsFeedSyncUseCase


    override suspend fun executeWork(): Result {
        LoggerHolder.v("WM-WorkerWrapper NewsFeedSyncWorker doWork ${System.currentTimeMillis()}")
        return Result.success()
    }

    /** Builds the worker with the dispatcher it was given, whatever worker class is requested. */
    class Factory(private val dispatcher: CoroutineDispatcher) : WorkerCreator {
        override fun create(context: Context, parameters: WorkerParameters): ListenableWorker =
            NewsFeedSyncWorker(context, parameters, dispatcher)
    }
}
