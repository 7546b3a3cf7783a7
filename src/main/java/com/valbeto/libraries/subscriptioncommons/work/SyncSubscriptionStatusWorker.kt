/*
 * Runs a background job that refreshes the stored subscription status once, but only when a remote
 * feature flag turns subscriptions on. The constructor's init block builds the whole chain by
 * hand: a billing service, a remote data source, a repository over transient status and config
 * DAOs plus subscription prefs, and a status repository with a mapper, all feeding the use case.
 * executeWork then waits for the use case's first settled result and reports success whatever that
 * result is.
 */
package com.valbeto.libraries.subscriptioncommons.work

import logging.LoggerHolder
import app.subscription2.SubscriptionRepository
import network.NetworkModule
import app.subscription3.SubscriptionHolder as SubscriptionRemoteDataSource
import app.subscription3.BillingStandInService
import subscription.mapper.SubscriptionStatusRepository
import articles.ArticleFetcher as UtilsModule
import com.valbeto.ui.TransientSubscriptionConfigDao
import com.valbeto.ui.TransientSubscriptionStatusDao
import com.valbeto.ui.transientDao
import app.subscription4.ObserveSubscriptionStatusUseCase
import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.work.DBWorker
import app.di11.DependencyGraph as CoreComponentImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import app.result.Loading
import app.features2.FeatureResolver
import app.remoteconfig.MiscConfigKey
import subscription.telemetry.SubscriptionNonScreenTelemetry as StatusMapper

/**
 * Syncs the subscription status in the background.
 */
class SyncSubscriptionStatusWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
    dispatcher: CoroutineDispatcher,
) : DBWorker(
    context = appContext,
    workerParameters = workerParameters,
    coroutineDispatcher = dispatcher
) {

    /**
     * This is assigned in init, so it is always set before executeWork runs.
     */
    lateinit var fetchSubscriptionStatusUseCase: ObserveSubscriptionStatusUseCase

    init {
        // Wires the status use case from the core component's dependencies
        val coreComponent = (applicationContext as BaseApplication).coreComponent
        val networkModule = NetworkModule(applicationContext)
        val coreComponentImpl = coreComponent as CoreComponentImpl
        // The billing service cannot run here: its stand-in answers.
        val subscriptionService = BillingStandInService()
        val remoteDataSource = SubscriptionRemoteDataSource(subscriptionService)
        val subscriptionRepository = SubscriptionRepository(
            TransientSubscriptionStatusDao(transientDao(applicationContext) { it.getSubscriptionStatusDao() }),
            TransientSubscriptionConfigDao(transientDao(applicationContext) { it.getTrendingTopicDao() }),
            coreComponentImpl.subscriptionPrefs()
        )
        val statusRepository = SubscriptionStatusRepository(
            remoteDataSource,
            subscriptionRepository,
            StatusMapper()
        )
        fetchSubscriptionStatusUseCase = ObserveSubscriptionStatusUseCase(statusRepository, Dispatchers.IO)
    }

    override suspend fun executeWork(): ListenableWorker.Result {
        // String?.toBoolean() is true only for "true" in any letter case. For example, "TRUE"
        // gives true, while "yes", "1" or a missing value (null) gives false.
        val isSubscriptionEnabled =
            (FeatureResolver.resolve(MiscConfigKey.hybSubs) as String?).toBoolean()
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(3, null, "DigiX: isSubscriptionEnabled $isSubscriptionEnabled")
        }
        // A disabled flag counts as success, so WorkManager does not retry the job.
        if (!isSubscriptionEnabled) return ListenableWorker.Result.success()
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(3, null, "DigiX: executeWork $isSubscriptionEnabled")
        }
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, "SyncSubscriptionStatusWorker Flow started")
        }

        // first suspends until the flow emits a value that is not Loading, then stops collecting.
        // If the flow ends without such a value, first throws NoSuchElementException. The string
        // argument names this caller to the use case.
        val result = fetchSubscriptionStatusUseCase.invoke("SyncSubscriptionStatusWorker")
            .first { it !is Loading }
        if (LoggerHolder.trees.isNotEmpty()) {
            LoggerHolder.logger.log(2, null, "SyncSubscriptionStatusWorker Flow ended $result")
        }
        // Success is returned even when the settled result is an error, so a failed sync is never
        // retried by WorkManager.
        return ListenableWorker.Result.success()
    }

    companion object
}
