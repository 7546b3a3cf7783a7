/*
 * A WorkManager worker that deletes cached e-paper image files through a DownloadCleaner. The
 * cleaner and its dependencies are built in init, when the worker is constructed. executeWork logs
 * a timestamp, sends a tech tracking event and runs the cleaner once. The work result depends only
 * on whether the cleaner returns a value.
 */
package com.valbeto.epaper.work

import android.content.Context
import androidx.work.WorkerParameters
import articles.ArticleFetcher
import app.database.queries.DownloadCleaner
import app.di.ConstantSupplier as ClientProvider
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import dagger.internal.Provider
import download.FileDownloaderFactory
import download.DownloadService
import app.features2.FeatureResolver
import app.config.keys.RemoteConfigKeys
import kotlinx.coroutines.CoroutineDispatcher
import logging.LoggerHolder
import network.NetworkModule
import providers.ProviderUtils
import app.result.unwrapOrNull as getOrNull
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

class DeleteEpaperImageFilesWorker(
    context: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher
) : DBWorker(context, workerParameters, dispatcher) {

    /**
     * A copy of fixed tracking options, passed to trackEvent on every run.
     */
    private val workConstraints = TrackingOptions(true, true, false).copy()

    lateinit var epaperCleanupUseCase: DownloadCleaner

    init {
        // Wires the cleanup use case from its module providers
        val networkModule = NetworkModule(applicationContext)
        (applicationContext as BaseApplication).getCoreComponent()
        val articleFetcher = ArticleFetcher(24)
        val factoryProvider = ProviderUtils.cached(Provider<Context> { networkModule.context })
        val dependentProvider = ProviderUtils.cached(Provider<DownloadService> { FileDownloaderFactory().getDatabase(factoryProvider.get()) })
        val clientProvider = ClientProvider(articleFetcher, 13)
        // `.get()` is called right away, so the DownloadCleaner is constructed during init rather
        // than when executeWork runs.
        epaperCleanupUseCase =
            ProviderUtils.cached(Provider<DownloadCleaner> {
                // The expiry in hours is read from remote config at worker construction. A config
                // change takes effect for workers created after it.
                val expiryHours = FeatureResolver.get<Number>(RemoteConfigKeys.epaperCacheExpiredTimeInHours).toLong()
                DownloadCleaner(dependentProvider.get(), expiryHours, clientProvider.get() as CoroutineDispatcher)
            }).get()
    }

    override suspend fun executeWork(): Result {
        val currentTimeMillis = System.currentTimeMillis()
        LoggerHolder.v("WM-WorkerWrapper doWork $currentTimeMillis")
        TrackingManager.trackEvent(
            eventName = "Tech Log",
            properties = mapOf(
                "Tech Event Name" to "deleteEpaperImageWorker",
                "Tech Property 1" to currentTimeMillis
            ),
            options = workConstraints,
        )
        // Any non-null unwrapped value, even Unit, means success. A null result returns
        // Result.failure(), which WorkManager does not retry.
        epaperCleanupUseCase.invoke(Unit).getOrNull()?.let {
            return Result.success()
        }
        return Result.failure()
    }

    companion object
}
