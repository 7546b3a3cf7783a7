/*
 * Deletes stored video details in a background worker by building a local data source and a delete
 * use case by hand in init, then running that use case once in executeWork. The data source and
 * the use case share one Default dispatcher, and the data source draws on one database component
 * for its database, DAO, store and read tracker. executeWork turns the use case's unwrapped result
 * into a WorkManager success or failure.
 */
package com.valbeto.features.videofeed.work

import android.content.Context
import androidx.work.WorkerParameters
import articles.ArticleFetcher
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import app.dbcomponent.DatabaseComponentImpl
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.LoggerHolder
import network.NetworkModule
import dagger.internal.Provider
import app.result.unwrapOrNull as getOrNull
import usecase.DeleteVideoDetailUseCase
import app.timer.VideoDetailRepository as VideoDetailLocalDataSource
import app.timer.VideoDetailSharedPref

class DeleteVideoDetailWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {
    /**
     * Assigned in init, so it is always set before executeWork can read it.
     */
    lateinit var deleteVideoDetailUseCase: DeleteVideoDetailUseCase

    init {
        // Builds the use case's dependency graph by hand.
        val component = (applicationContext as BaseApplication).coreComponent
        val networkModule = NetworkModule(applicationContext)
        val appCoreComponent = DatabaseComponentImpl(networkModule, ArticleFetcher(13))
        val contextProvider = DoubleCheck.provider(Provider<Context> { applicationContext })
        val database = appCoreComponent.database()
        val videoDetailDao = appCoreComponent.database().subscriptionDataSource()
        // Throws a NullPointerException if the DAO is null, so a missing DAO fails the worker at
        // construction rather than inside the use case.
        Preconditions.checkNotNullFromProvides(videoDetailDao)
        val videoDetailStore = appCoreComponent.cityDataDao()
        val sharedPref = VideoDetailSharedPref(contextProvider.get() as Context)
        val defaultDispatcher = Dispatchers.Default
        Preconditions.checkNotNullFromProvides(defaultDispatcher)
        val readTracker = appCoreComponent.database().networkClient()
        // The same defaultDispatcher goes to both this data source and the use case below.
        val localDataSource = VideoDetailLocalDataSource(
            database,
            videoDetailDao,
            videoDetailStore,
            sharedPref,
            defaultDispatcher,
            readTracker
        )

        deleteVideoDetailUseCase = DeleteVideoDetailUseCase(localDataSource, defaultDispatcher)
    }

    override suspend fun executeWork(): Result {
        val logger = LoggerHolder.logger
        // The timestamp message is built and logged only when at least one logging tree is
        // present.
        if (LoggerHolder.trees.size > 0) {
            logger.log(2, null, "WM-WorkerWrapper doWork ${System.currentTimeMillis()}")
        }
        // Any non-null unwrapped value gives success, and null gives failure. Retry is never
        // returned, so a failed delete is not rescheduled from here.
        return when (deleteVideoDetailUseCase(Unit).getOrNull()) {
            null -> Result.failure()
            else -> Result.success()
        }
    }

    companion object
}
