package com.valbeto.features.videofeed.work

import android.content.Context
import androidx.work.WorkerParameters
import app.context.ContextModule
import articles.ArticleFetcher
import app.base.DaggerApplication
import app.videofeed.boundary.VideoDetailRemoteDataSource
import app.videofeed.boundary.VideoFeedApi
import com.valbeto.libraries.core.work.DBWorker
import com.google.android.gms.internal.measurement.J1_2
import app.di11.DependencyGraph as CoreComponentImpl
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import executors.BackgroundExecutor
import ftue.FtueManager
import ftue.FtueSharedPreferences
import history.VideoHistoryRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import logging.LoggerHolder
import network.NetworkModule
import providers.ProviderFactory
import repository.VideoDetailRepository
import app.result.unwrapOrNull as getOrNull
import usecase.DeleteVideoDetailUseCase
import videodetail.VideoDetailLocalDataSource
import app.timer.VideoDetailSharedPref

/**
 * Worker whose single job is running the delete-video-detail use case and turning its outcome into
 * a WorkManager result.
 */
class DeleteVideoDetailWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(context, workerParameters, dispatcher) {
    lateinit var deleteVideoDetailUseCase: DeleteVideoDetailUseCase

    init {
        // Builds the use case's dependency graph by hand.
        val component = (applicationContext as DaggerApplication).coreComponent
        val networkModule = NetworkModule(applicationContext)
        val appCoreComponent = J1_2(12, networkModule, ArticleFetcher(13))
        val contextModule = ContextModule(applicationContext)
        // DoubleCheck makes this provider hand back the same Context on every get(), so the shared
        // preferences below share one instance.
        val contextProvider = DoubleCheck.provider(ProviderFactory(contextModule, 7))
        val database = appCoreComponent.i()
        val videoDetailDao = appCoreComponent.i().videoDetailDao()
        Preconditions.checkNotNullFromProvides(videoDetailDao)
        val videoDetailStore = appCoreComponent.u()
        val sharedPref = VideoDetailSharedPref(contextProvider.get() as Context)
        val defaultDispatcher = Dispatchers.Default
        Preconditions.checkNotNullFromProvides(defaultDispatcher)
        val readTracker = appCoreComponent.G()
        val localDataSource = VideoDetailLocalDataSource(
            database,
            videoDetailDao,
            videoDetailStore,
            sharedPref,
            defaultDispatcher,
            readTracker
        )
        // Throws ClassCastException if the application's core component is not a
        // CoreComponentImpl, so the worker fails during construction.
        val coreComponent = component as CoreComponentImpl
        val retrofit = coreComponent.retrofit()
        Preconditions.checkNotNullFromComponent(retrofit)
        val videoFeedApi = retrofit.create(VideoFeedApi::class.java)
        val remoteDataSource = VideoDetailRemoteDataSource(videoFeedApi)
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        // This is a separate call to G() from the one handed to the local data source, so the two
        // may hold different instances.
        val historyRepository = VideoHistoryRepository(appCoreComponent.G())
        val ftuePreferences = FtueSharedPreferences(contextProvider.get() as Context)
        val ftueSessionProps = coreComponent.ftueSessionProps()
        Preconditions.checkNotNullFromComponent(ftueSessionProps)
        val ftueManager = FtueManager(ftuePreferences, ftueSessionProps, ioDispatcher)
        val backgroundExecutor = BackgroundExecutor(defaultDispatcher)
        val repository = VideoDetailRepository(
            localDataSource,
            remoteDataSource,
            ioDispatcher,
            historyRepository,
            ftueManager,
            backgroundExecutor
        )

        deleteVideoDetailUseCase = DeleteVideoDetailUseCase(repository, defaultDispatcher)
    }

    override suspend fun executeWork(): Result {
        val logger = LoggerHolder.logger
        // Logging runs only when at least one tree is planted, so the message string is never
        // built otherwise.
        if (LoggerHolder.trees.size > 0) {
            logger.log(2, null, "WM-WorkerWrapper doWork ${System.currentTimeMillis()}")
        }
        // Only the value matters: a null from getOrNull() counts as failure and any non-null value
        // counts as success, with no retry path.
        return when (deleteVideoDetailUseCase(Unit).getOrNull()) {
            null -> Result.failure()
            else -> Result.success()
        }
    }

    companion object
}
